/*
 * Hosts the animated gift views for one display area, each view stretched to fill the layout.
 * addGiftView attaches a view once, at a position chosen by indexFor from its integer tag, then
 * binds the bean and end callback and starts it. The layout turns itself visible when a view is
 * added, and goes GONE through hideIfEmpty once callers have removed every child. currentView
 * remembers the last view added so stopCurrent can stop it.
 */
package com.talvetra.biz.giftlib.gift.play;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.talvetra.biz.giftlib.bean.ContinuityGiftPlayBean;

/**
 * 单个礼物动画展示容器布局
 */

public class GiftContainerLayout extends RelativeLayout {

    public GiftContainerLayout(@NonNull Context context) {
        super(context);
    }

    public GiftContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                               @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GiftContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                               @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Callers run this after removing a view. addGiftView is what makes the layout visible again.
     */
    public void hideIfEmpty() {
        if (getChildCount() == 0) {
            setVisibility(GONE);
        }
    }

    // inserts before the first child with a higher anim type tag; -1 appends
    public final int indexFor(ContinuityGiftView2 view) {
        // A missing tag counts as 1, and a tag that is not an Integer fails the cast. Example:
        // children tagged [0, 2, 4] and a new tag of 3 give index 2, before the 4. Equal tags go
        // after the existing ones, so views of one type keep their add order.
        int type = view.getTag() != null ? (int) view.getTag() : 1;

        View child;
        int childType;

        for (int i = 0, count = getChildCount(); i < count; i++) {
            child = getChildAt(i);
            childType = child.getTag() != null ? (int) child.getTag() : 1;

            if (type < childType) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Overwritten on each addGiftView. removeGiftView leaves it unchanged.
     */
    public ContinuityGiftView2 currentView;

    public void addGiftView(ContinuityGiftView2 view,
                            int slot,
                            ContinuityGiftPlayBean bean,
                            GiftPlayer.GiftAnimCallback animCallback) {
        // A view that is already attached is not added again, so it keeps the position it got when
        // first inserted.
        if (indexOfChild(view) == -1) {
            ViewGroup.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            addView(view, indexFor(view), lp);
        }
        if(getVisibility() != VISIBLE){
            setVisibility(VISIBLE);
        }
        // The bean and end listener are set before showGift, so the animation's callbacks reach
        // the caller's GiftAnimCallback.
        currentView = view;
        view.setGiftBean(bean);
        view.bindGift(slot, bean);
        view.setAnimEndListener(animCallback);
        view.showGift();
    }

    public void removeGiftView(ContinuityGiftView2 view) {
        if (indexOfChild(view) != -1) {
            removeView(view);
        }
    }

    public void stopCurrent(){
        if (currentView != null) {
            currentView.stopAll();
        }
    }

}
