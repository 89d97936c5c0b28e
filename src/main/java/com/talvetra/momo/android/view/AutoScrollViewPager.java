/*
 * Turns a ViewPager into a carousel that advances one page on a timer and wraps from the last page
 * back to the first. A SpeedScroller is put into the pager by reflection, so every page scroll,
 * from a swipe or from the timer, takes the duration stored in it rather than the one the pager
 * asks for. The handler drives the cycle: each message moves one page and posts the next one 3500
 * ms later. Touches pause the cycle, and restartAutoScroll or the end of a touch resumes it after
 * 3700 ms.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 自动播放ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * 自动滑动时长，单位毫秒
     */
    public static final int AUTO_SCROLL_DURATION = 500;

    /**
     * 默认滑动时长，单位毫秒
     */
    public static final int DEFAULT_SCROLL_DURATION = 300;

    /**
     * Scroller
     */
    public SpeedScroller scroller;

    /**
     * 是否自动滑动
     */
    public boolean autoScrollEnabled = true;

    /**
     * 自动滑动Task
     */
    public Handler autoHandler = new Handler() {
        // Stops the cycle without rescheduling when auto scroll is off or the adapter has fewer
        // than two pages; only restartAutoScroll or the end of a touch starts it again.
        @Override
        public void handleMessage(Message msg) {
            if (autoScrollEnabled && getAdapter() != null && getAdapter().getCount() >= 2) {
                int next = getCurrentItem() + 1;
                int duration;
                // Wrapping past the last page jumps straight to page 0 with zero duration, so with
                // 5 pages the move from index 4 to 0 does not animate back across every page.
                if (next >= getAdapter().getCount()) {
                    next = 0;
                    duration = 0;
                } else {
                    duration = AUTO_SCROLL_DURATION;
                }
                setSpeed(duration);
                setCurrentItem(next);
                // Runs after setCurrentItem has started its scroll, so a zero wrap duration covers
                // that one jump only; the scroller then keeps 500 ms, for user swipes too.
                setSpeed(AUTO_SCROLL_DURATION);
                autoHandler.sendEmptyMessageDelayed(1, 3500);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        initScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * 初始化Scroller
     */
    public final void initScroller() {
        // If the private field cannot be found or set, the exception is swallowed and the pager
        // keeps its own scroller, so setSpeed then has no visible effect.
        scroller = new SpeedScroller(getContext(), new AccelerateInterpolator());
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
            scroller.setScrollDuration(DEFAULT_SCROLL_DURATION);
        } catch (Exception ignore) {
        }
    }

    public void restartAutoScroll() {
        // Clears any pending tick first, so repeated calls never leave two cycles running.
        autoHandler.removeCallbacksAndMessages(null);
        autoHandler.sendEmptyMessageDelayed(1, 3700);
    }

    /**
     * Sees touches before the pager handles them: a press cancels the pending tick, and lifting or
     * cancelling resumes the cycle.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                autoScrollEnabled = false;
                autoHandler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_MOVE:
                autoScrollEnabled = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                autoScrollEnabled = true;
                restartAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops pending ticks so no page change runs on a detached view; reattaching does not
        // restart the cycle by itself.
        autoHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setSpeed(int milliseconds) {
        scroller.setScrollDuration(milliseconds);
    }

    public static class SpeedScroller extends Scroller {

        /** 时间 */
        public int scrollDuration = 300;

        public SpeedScroller(Context context) {
            super(context);
        }

        public SpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public int getScrollDuration() {
            return scrollDuration;
        }

        /**
         * 设置时间
         */
        public void setScrollDuration(int milliseconds) {
            scrollDuration = milliseconds;
        }

        /**
         * Both overloads discard the requested duration and use scrollDuration instead.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

    }

}
