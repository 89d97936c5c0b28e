/*
 * Shows one continuity-gift banner: a row with avatar, title and description slides in from the
 * left, may pop a scaled multiplier number, then slides out after a hold time chosen by animType.
 * Callers fill it through setGiftBeanAndSettingInfo or updateGift, then drive it with
 * setVisibilityWhenLaidOut, which waits for the first layout to record measuredWidth before
 * running the enter or hide path. The enter, exit and number animators are kept in fields, and
 * their listeners report progress through StateListener. Pending hides are posted to
 * MomoMainThreadExecutor under the shared lock token so they can be withdrawn or replaced. While
 * released is true, the enter, exit and hide entry points return at once.
 */
package com.talvetra.biz.giftlib.gift.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.talvetra.biz.giftlib.R;
import com.talvetra.biz.giftlib.bean.ContinuityGiftPlayBean;
import com.talvetra.momo.android.view.CircleImageView;

import app.animation.SpringInterpolator;
import app.util7.ResourceUtils;
import com.talvetra.welrenix.MomoMainThreadExecutor;
import util3.NumberFormatUtils;

public class NormalContinuityGiftView extends RelativeLayout {

    /**
     * Width recorded at the first pre-draw; the enter and exit slides use its negative as the
     * off-screen position, and zero or less means it has not been recorded yet.
     */
    public int measuredWidth = 0;

    /**
     * Milliseconds the banner stays up before the posted hide runs; getDelay picks one of these by
     * animType.
     */
    public static final int DELAY_DEFAULT = 2000;
    public static final int DELAY_LONG = 3000;

    public CircleImageView avatar;
    public TextView title;
    public TextView desc;
    public ContinuityGiftView superGiftView;
    public TextView numberText;
    public ImageView numberBackground;
    public AdvancedContinuityGiftBackground background;

    public Animator enterAnimator;
    public Animator exitAnimator;
    /**
     * Repeat count from the bean; above 1, the end of the enter animation hands over to the number
     * pop instead of reporting play end.
     */
    public int giftNumber;
    /**
     * True from scheduleHide until playExitAnimation or updateGift clears it.
     */
    public boolean scheduled;
    /**
     * Set when the enter animation ends with a count, so the next number animation end reports
     * onPlayEnd rather than onRepeatEnd.
     */
    public boolean finishPending;
    /**
     * Token under which hideTask is posted, removed and cancelled in MomoMainThreadExecutor.
     */
    public Object lock = new Object();
    public Animator numberAnimator;

    public ContinuityGiftPlayBean giftBean;
    public StateListener stateListener;
    public boolean released = false;

    public Interpolator enterInterpolator;
    public Interpolator descInterpolator;

    public int animType;

    public NormalContinuityGiftView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public NormalContinuityGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NormalContinuityGiftView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Maps animType to the hold time: 0 gives 2000 ms, 1 gives 3000, 2 and 3 give 200, 4 and 5
     * give 1, and anything else 0.
     */
    private int getDelay() {
        int delay;
        switch (animType) {

            case 0:
                delay = DELAY_DEFAULT;
                break;
            case 1:
                delay = DELAY_LONG;
                break;
            case 2:
            case 3:
                delay = 200;
                break;
            case 4:
            case 5:
                delay = 1;
                break;
            default:
                delay = 0;
        }
        return delay;
    }

    private void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    /**
     * Needs giftBean set first. With a repeat count of 1 or less no number pop follows, so the
     * number is hidden before sliding in.
     */
    public void playEnterAnimation() {
        if (released) {
            return;
        }
        clearAnimation();
        buildEnterAnimator();
        if (giftBean.getRepeatTimes() <= 1) {
            numberText.setVisibility(GONE);
        }
        enterAnimator.start();

    }

    /**
     * VISIBLE runs the enter animation; GONE only posts the delayed hide instead of exiting at
     * once; any other value does nothing.
     */
    public final void dispatchVisibilityChange(final int visibility) {
        if (visibility == VISIBLE) {
            playEnterAnimation();
        } else if (visibility == GONE) {
            scheduleHide();
        }
    }

    /**
     * Reached directly or through hideTask. Running animators are cancelled first, which sets
     * their listeners' cancelled flags, so their end callbacks send no notifications during the
     * exit.
     */
    public final void playExitAnimation() {
        if (released) {
            return;
        }
        scheduled = false;
        cancelAnimations();
        numberText.setVisibility(GONE);
        buildExitAnimator();
        exitAnimator.start();
    }

    /**
     * Removes any pending hide before posting a new one, so repeated calls restart the countdown;
     * with animType 1 the exit begins 3000 ms after the last call. The exit animator is built here
     * so it captures the current measuredWidth.
     */
    public final void scheduleHide() {
        if (released) {
            return;
        }
        clearAnimation();
        buildExitAnimator();
        MomoMainThreadExecutor.removeCallbacks(lock, hideTask);
        MomoMainThreadExecutor.postDelayed(lock, hideTask, getDelay());
        scheduled = true;
    }

    /**
     * Builds the number animator only once and reuses it, so its scale range stays the one chosen
     * from the bean at that first build.
     */
    public final void showNumberAnimation() {
        numberText.setText(formatNumber(giftNumber));
        numberText.setTextColor(giftBean.getNumTextColor());
        numberText.setVisibility(VISIBLE);
        if (numberAnimator == null) {
            buildNumberAnimator();
        }
        numberAnimator.start();
    }

    public void showSuperGift() {
        if (superGiftView != null) {
            superGiftView.playAnimation();
            superGiftView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With animate false, visibility changes at once and no animation or listener runs. Otherwise,
     * before the first measure, the change waits for the next pre-draw; returning false skips that
     * frame, so the banner is never drawn in place before sliding in.
     */
    public void setVisibilityWhenLaidOut(final int visibility, boolean animate) {
        if (!animate) {
            setVisibility(visibility);
        } else {
            if (measuredWidth <= 0) {
                getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        measuredWidth = getMeasuredWidth();
                        dispatchVisibilityChange(visibility);
                        return false;
                    }
                });
            } else {
                dispatchVisibilityChange(visibility);
            }
        }
    }

    /**
     * Expected total run time: hold delay plus 3100 ms, e.g. 2000 + 3100 = 5100 ms for animType 0.
     */
    public int getAnimTime() {
        return getDelay() + 3100;
    }

    public View getSuperGiftView() {
        return superGiftView;
    }

    // Wider numbers get a smaller start margin
    public final void updateNumberMargin() {
        // Counts below 10 get 22 dp, 10 to 99 keep 17 dp, and 100 or more get 12 dp. Layout params
        // are reset only when the margin changes, which avoids a needless layout pass.
        int repeatTimes = giftBean.getRepeatTimes();
        int start = ResourceUtils.dpToPx(17.0F);

        if (repeatTimes < 10) {
            start = ResourceUtils.dpToPx(22.0F);
        } else {
            if (repeatTimes >= 100) {
                start = ResourceUtils.dpToPx(12.0F);
            }
        }
        MarginLayoutParams params = (MarginLayoutParams) numberText.getLayoutParams();
        if (params.getMarginStart() != start) {
            params.setMarginStart(start);
            numberText.setLayoutParams(params);
        }
    }

    /**
     * Only running animators are cancelled, so each listener's cancel flag marks an interruption,
     * not a natural end.
     */
    public void cancelAnimations() {
        if (enterAnimator != null && enterAnimator.isRunning()) {
            enterAnimator.cancel();
        }

        if (exitAnimator != null && exitAnimator.isRunning()) {
            exitAnimator.cancel();
        }

        if (background != null) {
            background.cancelAnimation();
        }

        if (numberAnimator != null && numberAnimator.isRunning()) {
            numberAnimator.cancel();
        }

        MomoMainThreadExecutor.cancelAllRunnables(lock);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // hideTask is posted through MomoMainThreadExecutor, not View.post. The cancelAllRunnables inside
        // cancelAnimations is what clears it.
        removeCallbacks(hideTask);
        clearAnimation();
        cancelAnimations();
    }

    /**
     * A combo keeps the banner up and restarts the hide countdown; anything else slides it out
     * now.
     */
    public void playOrExit(boolean isCombo) {
        if (isCombo) {
            scheduleHide();
        } else {
            playExitAnimation();
        }
    }

    public final String formatNumber(int number) {
        return NumberFormatUtils.formatMultiplier(number);
    }

    /**
     * Inflates into this view as parent. It starts INVISIBLE, and only the enter or exit
     * animator's start sets VISIBLE. The two spring interpolators are shared by the slide, the
     * text and the number animators.
     */
    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.include_continuity_gift_view, this);
        background = root.findViewById(R.id.advanced_background);
        avatar = root.findViewById(R.id.avatar);
        title = root.findViewById(R.id.title);
        desc = root.findViewById(R.id.desc);
        superGiftView = root.findViewById(R.id.super_gift);
        numberText = root.findViewById(R.id.numb);
        numberBackground = root.findViewById(R.id.text_background_anim);
        setVisibility(INVISIBLE);
        enterInterpolator = new SpringInterpolator((float) 5, (float) 30, (float) 100);
        descInterpolator = new SpringInterpolator((float) 6, (float) 30, (float) 90);
    }

    /**
     * Built once, so the slide's start position is -measuredWidth as it was at the first call;
     * that call should come after setVisibilityWhenLaidOut has recorded the width.
     */
    public final void buildEnterAnimator() {
        if (enterAnimator == null) {
            ObjectAnimator tx = ObjectAnimator.ofFloat(this, TRANSLATION_X, -measuredWidth, 0);
            tx.setInterpolator(enterInterpolator);
            tx.setDuration(1000);

            ObjectAnimator twoTitle = ObjectAnimator.ofFloat(title, TRANSLATION_X, ResourceUtils.dpToPx(-48.0F), ResourceUtils.dpToPx(5.0F));
            twoTitle.setInterpolator(descInterpolator);
            twoTitle.setDuration(1000);
            twoTitle.setStartDelay(20);

            ObjectAnimator txdesc = ObjectAnimator.ofFloat(desc, TRANSLATION_X, ResourceUtils.dpToPx(-48.0F), ResourceUtils.dpToPx(5.0F));
            txdesc.setInterpolator(descInterpolator);
            txdesc.setDuration(1000);
            txdesc.setStartDelay(80);

            ObjectAnimator oa = ObjectAnimator.ofFloat(desc, "Alpha", 1, 0.7f);
            oa.setRepeatMode(ValueAnimator.REVERSE);
            oa.setRepeatCount(2);
            oa.setDuration(500);

            ValueAnimator background = ValueAnimator.ofFloat(0, 1);
            background.setInterpolator(enterInterpolator);
            background.setDuration(800);

            // Timing: the banner slides in over 1000 ms; title and desc spring from -48 dp to 5 dp
            // starting at 20 and 80 ms; once desc settles at 1080 ms its alpha runs 1 to 0.7 three
            // times in reverse order for 1500 ms, ending at 0.7 around 2580 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(tx);
            animatorSet.play(twoTitle);
            animatorSet.play(oa).after(txdesc);
            animatorSet.play(background).after(200);

            // The flag tells a cancel from a natural end, because AnimatorSet still calls
            // onAnimationEnd after onAnimationCancel.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(VISIBLE);
                    cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    // A count above 1 starts the number pop and marks finishPending, so onPlayEnd
                    // is reported when that pop finishes.
                    if (giftNumber > 1) {
                        finishPending = true;
                        showNumberAnimation();
                    } else {
                        finishPending = false;
                        notifyPlayEndListener();
                    }
                }
            });

            enterAnimator = animatorSet;
        }
    }

    /**
     * Passes the same style to the super gift view and the background; these views exist only
     * after initViews, which every constructor runs.
     */
    public void setAnimType(int animType) {
        this.animType = animType;
        superGiftView.setAnimType(animType);
        background.setAnimType(animType);
    }

    //set avatar
    public void setAvatar(Drawable drawable) {
        avatar.setImageDrawable(drawable);
    }

    /**
     * Glide loads the image asynchronously into the avatar view, replacing any drawable set
     * before.
     */
    public void setAvatarUrl(String avatarUrl) {
        if (getContext() != null) {
            Glide.with(getContext()).load(avatarUrl).into(avatar);
        }
    }

    //set desc
    public void setDesc(CharSequence desc) {
        this.desc.setText(desc);
    }

    /**
     * Stores the bean and copies title, desc and repeat count; playEnterAnimation and the number
     * animator read this bean later.
     */
    public void setGiftBeanAndSettingInfo(ContinuityGiftPlayBean bean) {
        giftBean = bean;
        setTitle(bean.getTitle());
        setDesc(bean.getDesc());
        setGiftNumber(bean.getRepeatTimes());
        // The preset drawable is applied whenever a drawable or a URL field is present, even an
        // empty one. A non-empty URL then loads over it through Glide.
        if(bean.getAvatar() != null || bean.getAvatarUrl() != null){
            setAvatar(bean.getAvatar());
        }
        if (!TextUtils.isEmpty(bean.getAvatarUrl())) {
            setAvatarUrl(bean.getAvatarUrl());
        }

    }

    public void setStateListener(StateListener mStateListener) {
        this.stateListener = mStateListener;
    }

    public void setSuperGift(Drawable drawable) {
        superGiftView.setImageDrawable(drawable);
    }

    //set title
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    /**
     * Posted by scheduleHide with the animType delay; when it fires, the full exit runs.
     */
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            playExitAnimation();
        }
    };

    /**
     * A 300 ms slide from 0 to -measuredWidth, built once.
     */
    public final void buildExitAnimator() {
        if (exitAnimator == null) {
            ObjectAnimator tx = ObjectAnimator.ofFloat(this, TRANSLATION_X, 0, -measuredWidth);
            tx.setDuration(300);

            AnimatorSet set = new AnimatorSet();
            set.play(tx);
            set.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(VISIBLE);
                    cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // GONE is set even when cancelled, but onHidden fires only after a natural
                    // end.
                    setVisibility(GONE);
                    if (cancelled) {
                        return;
                    }
                    notifyHiddenListener();
                }
            });
            exitAnimator = set;
        }
    }

    /**
     * Combo level 2 or 3 scales from 0.8 to 1.8, otherwise from 0.5 to 1; both axes run together
     * for 300 ms with the enter spring.
     */
    public void buildNumberAnimator() {

        float start;
        float end;

        if (giftBean.isComboLevel2Threshold() || giftBean.isComboLevel3Threshold()) {
            start = 0.8f;
            end = 1.8f;
        } else {
            start = 0.5f;
            end = 1f;
        }

        ObjectAnimator tx = ObjectAnimator.ofFloat(numberText, SCALE_X, start, end);

        ObjectAnimator ty = ObjectAnimator.ofFloat(numberText, SCALE_Y, start, end);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(tx, ty);
        set.setInterpolator(enterInterpolator);
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Margin and frame animation come from the bean current at start; the drawable
                // resource must be an AnimationDrawable, or the cast throws ClassCastException.
                if (giftBean != null) {
                    updateNumberMargin();
                    numberBackground.setVisibility(VISIBLE);
                    numberBackground.setBackgroundResource(giftBean.getNumAnimDrawableResource());
                    AnimationDrawable textAnim = (AnimationDrawable) numberBackground.getBackground();
                    textAnim.start();
                }
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                numberBackground.setVisibility(INVISIBLE);
                if (cancelled) {
                    return;
                }
                // The pop that follows the enter animation reports onPlayEnd; pops started by
                // updateGift report onRepeatEnd.
                if (finishPending) {
                    notifyPlayEndListener();
                    finishPending = false;
                } else {
                    notifyRepeatEndListener();
                }
            }
        });

        numberAnimator = set;

    }

    public boolean isScheduled() {
        return scheduled;
    }

    public final void notifyPlayEndListener() {
        if (stateListener != null) {
            stateListener.onPlayEnd();
        }
    }

    public final void notifyHiddenListener() {
        if (stateListener != null) {
            stateListener.onHidden();
        }
    }

    public final void notifyRepeatEndListener() {
        if (stateListener != null) {
            stateListener.onRepeatEnd();
        }
    }

    /**
     * A null bean routes to the laid-out GONE path, which posts a delayed hide. Otherwise the
     * count and non-empty desc are refreshed and the number pops. Combo level 2 or 3 also plays
     * the super gift combo effect. Any pending hide is withdrawn, so the banner stays until a hide
     * is scheduled again.
     */
    public void updateGift(ContinuityGiftPlayBean giftBean) {
        if (giftBean == null) {
            setVisibilityWhenLaidOut(GONE, true);
            return;
        }
        this.giftBean = giftBean;
        giftNumber = giftBean.getRepeatTimes();
        if (giftNumber > 1) {
            numberText.setText(formatNumber(giftNumber));
            numberText.setTextColor(this.giftBean.getNumTextColor());
            numberText.setVisibility(VISIBLE);
        }

        CharSequence desc = this.giftBean.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            setDesc(desc);
        }
        // Rebuilt every call so the scale range follows the new bean's combo level. Any
        // still-running earlier one is cancelled first.
        if (numberAnimator != null && numberAnimator.isRunning()) {
            numberAnimator.cancel();
        }
        buildNumberAnimator();
        numberAnimator.start();
        if (giftBean.isComboLevel2Threshold() || giftBean.isComboLevel3Threshold()) {
            superGiftView.playComboAnimation(giftBean.getComboLevel());
        }
        MomoMainThreadExecutor.removeCallbacks(lock, hideTask);
        scheduled = false;
    }

    /**
     * onPlayEnd comes after the entrance and its first pop, onRepeatEnd after each later pop, and
     * onHidden after an exit that ran to its end.
     */
    public interface StateListener {
        void onRepeatEnd();

        void onHidden();

        void onPlayEnd();

    }

}
