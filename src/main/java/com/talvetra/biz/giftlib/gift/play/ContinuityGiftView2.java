/*
 * Plays one continuity gift entry, made of a top plate, an optional bottom plate whose icon flies
 * up into the top plate's gift slot, and an optional effect video. A caller sets the callback and
 * the bean (setGiftBean or playGift), then starts with showGift or playGift. animType picks the
 * path: combo types 2 and 3 use the bottom plate unless the combo level is 3 or plate animation is
 * off; special types 4 and 5 and level-3 combos play the video instead. The top plate reports back
 * through the StateListener methods, and the bottom-plate pulse, video listeners and those methods
 * call animEndListener. pendingPlays counts how many finishers must report before onNextRequired
 * fires, and lock groups the delayed fly runnable so it can be cancelled.
 */
package com.talvetra.biz.giftlib.gift.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talvetra.biz.giftlib.R;
import com.talvetra.biz.giftlib.bean.ContinuityGiftPlayBean;

import java.util.Arrays;
import java.util.Collections;

import anim.Rotate3dAnimation;
import anim.SpringInterpolator;
import thread.FilePathHelper;
import app.util7.ResourceUtils;
import app.ui.res.StatusBarUtils;

/**
 * Registered as the top plate's StateListener in initViews, so onPlayEnd, onHidden and onRepeatEnd
 * are driven by the top plate's own animation.
 */
public class ContinuityGiftView2 extends RelativeLayout implements NormalContinuityGiftView.StateListener {
    // 普通连击礼物：底丘图标飞向顶部前的等待时间
    public static final long shortDuration = 4100L;
    // 超级连击礼物：底丘图标飞向顶部前的等待时间
    public static final long longDuration = 5700L;

    public static int defaultWidth = ResourceUtils.dpToPx(170);
    /**
     * Tag object for FilePathHelper; every delayed runnable posted under it is dropped together by
     * stopAnimations and onDetachedFromWindow.
     */
    public Object lock = new Object();

    public View rootView;
    public NormalContinuityGiftView topPlate;
    public GiftImageView bottomIcon;

    /**
     * Precondition: animType must already be set by setGiftBean, otherwise this throws; a null
     * drawable is ignored.
     */
    public void setGiftDrawable(final Drawable gift) {
        if (animType == -1) {
            throw new IllegalStateException("call setAnimType() first!");
        }
        if (gift != null) {
            setSuperGift(gift);
        }
    }

    public int leftMargin = 20;
    public ContinuityGiftPlayBean giftBean;
    /**
     * -1 means no bean has been applied yet; 2 and 3 are combo types, 4 and 5 special types, and 3
     * also selects the longer fly delay.
     */
    public int animType = -1;
    public GiftPlayer.GiftAnimCallback animEndListener;
    /**
     * Created lazily by startVideo and then kept and reused for later videos.
     */
    public AdvancedImageViewModel videoView;

    public ContinuityGiftView2(Context context) {
        this(context, null);
    }

    public ContinuityGiftView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinuityGiftView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this view as root makes the layout's views its children; the bottom plate
     * stays a ViewStub until a combo gift needs it.
     */
    public final void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.baseroom_view_continuity_advance_gift_baseroom, this);
        topPlate = rootView.findViewById(R.id.top_plate);
        topPlate.setStateListener(this);

    }

    public void setTitle(CharSequence title) {
        topPlate.setTitle(title);
    }

    public void setDesc(CharSequence desc) {
        topPlate.setDesc(desc);
    }

    public void setAvatar(Drawable avatar) {
        topPlate.setAvatar(avatar);
    }

    public void setLeftMargin(int margin) {
        this.leftMargin = margin;
    }

    private void setSuperGift(Drawable superGiftDrawable) {
        if (superGiftDrawable == null) {
            return;
        }
        // Each target gets its own Drawable instance from the shared constant state, so bounds set
        // by one view do not move the image in the other.
        topPlate.setSuperGift(superGiftDrawable.getConstantState().newDrawable());
        // bottomIcon is null until inflateBottomPlate has run, so only the top plate is updated
        // before then.
        if (bottomIcon != null) {
            bottomIcon.setImageDrawable(superGiftDrawable.getConstantState().newDrawable());
        }
    }

    /**
     * Order matters: animType must be stored before canPlayBottomPlate and setGiftDrawable read
     * it, and the stub is inflated only while bottomPlate is still null, because a ViewStub can be
     * inflated once.
     */
    public void setGiftBean(ContinuityGiftPlayBean giftBean) {
        this.giftBean = giftBean;
        animType = giftBean.getAnimType();
        topPlate.setAnimType(animType);

        // 连击类礼物 且连击等级不及Pro, 显示底丘
        if (canPlayBottomPlate() && bottomPlate == null) {
            inflateBottomPlate();
        }
        setGiftDrawable(giftBean.getGiftDrawable());
    }

    /**
     * Combo types 2 and 3; type 3 uses longDuration before the fly, type 2 uses shortDuration.
     */
    public final boolean isComboAnim() {
        return animType == 2 || animType == 3;
    }

    public final boolean isSpecialAnim() {
        return animType == 4 || animType == 5;
    }

    public final boolean isNotAnimFive() {
        return animType != 5;
    }

    /**
     * Example: type 2, combo level 1, plate animation allowed gives true; the same gift at level 3
     * gives false and goes to the video path through shouldPlayVideo instead.
     */
    public final boolean canPlayBottomPlate() {
        return isComboAnim() && giftBean.getComboLevel() != 3 && giftBean.isCanPlayPlateAnim();
    }

    /**
     * 当前UI类型下，判断是否要播放视频
     */
    public final boolean shouldPlayVideo() {
        // && binds tighter than ||, so this reads as special type, or combo type at level 3; for
        // combo gifts it is true only where canPlayBottomPlate is false.
        return isSpecialAnim() //任意等级的特殊礼物
                || isComboAnim() && giftBean.getComboLevel() == 3; //Pro连击礼物
    }

    /**
     * Positions and fills the top plate for every type except 5, which shows only the full-size
     * video.
     */
    public void bindGift(int topMarginDp, ContinuityGiftPlayBean bean) {
        if (!isNotAnimFive()) {
            return;
        }
        //设置margin值
        MarginLayoutParams laf = (RelativeLayout.LayoutParams) topPlate.getLayoutParams();
        // Left margin is fixed at 10dp and the top margin comes from the caller in dp.
        laf.setMargins(ResourceUtils.dpToPx(10), ResourceUtils.dpToPx(topMarginDp), 0, 0);
        topPlate.setLayoutParams(laf);
        topPlate.setGiftBeanAndSettingInfo(bean);

        // The left padding of 20 is in raw pixels, not dp, and top and bottom padding are kept.
        topPlate.setPadding(20, topPlate.getPaddingTop(), 0, topPlate.getPaddingBottom());
    }


    public void showGift() {
        // Type 5 is a special type, so shouldPlayVideo is always true for it and this branch is
        // taken for every type-5 gift.
        if (!isNotAnimFive() && shouldPlayVideo()) {
            startVideo(getOnVideoCompleteUnContinuityListener());
        } else {
            // Other types show the top plate and its super gift first, then startPlay adds the
            // bottom plate when the combo rules allow it.
            topPlate.setVisibilityWhenLaidOut(View.VISIBLE, true);

            topPlate.showSuperGift();

            startPlay();
        }
    }

    /**
     * Applies a new bean to an entry that is already showing and restarts the bottom plate and,
     * where needed, the video.
     */
    public void playGift(ContinuityGiftPlayBean giftBean) {
        setGiftBean(giftBean);
        topPlate.updateGift(giftBean);

        startPlay();

        if (shouldPlayVideo()) {
            // Two finishers must report before onNextRequired: the top plate through onPlayEnd and
            // the video through getOnVideoCompleteListener, each calling countDownPlay once.
            pendingPlays = 2;
            startVideo(getOnVideoCompleteListener());
        }
    }

    public int pendingPlays;

    /**
     * The caller's listener is wrapped so it hears onComplete only after the video finishes up to
     * min(effectNum, 5) times. When the Activity window is not fullscreen, the video view is
     * offset by the status bar height.
     */
    public final void startVideo(final AdvancedImageViewModel.OnVideoCompleteListener listener) {
        if (!shouldPlayVideo()) {
            return;
        }
        if (videoView == null) {
            videoView = new AdvancedImageViewModel(getContext());
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                if (activity != null && activity.getWindow() != null) {
                    boolean isFullScreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
                    if (!isFullScreen) {
                        videoView.setTopDistance(StatusBarUtils.getStatusBarHeight(activity));
                    }
                }
            }
        }

        videoView.setOnVideoCompleteListener(new AdvancedImageViewModel.OnVideoCompleteListener() {
            // Set fresh for each startVideo call. Example: effectNum 3 gives 3; the first two
            // onComplete calls leave 2 and 1 and call bindVideoView again, and the third reaches 0
            // and forwards onComplete. effectNum 0 or less forwards on the first completion, and 8
            // is capped at 5.
            int remaining = Math.min(giftBean.getEffectNum(), 5);  // 在初次播放的基础上循环播放

            @Override
            public void onFail() {
                // A failure is forwarded at once, whatever repeats are left.
                listener.onFail();
            }

            @Override
            public void onComplete() {
                remaining--;
                if (remaining <= 0) {
                    listener.onComplete();
                } else {
                    bindVideoView();
                }
            }
        });
        bindVideoView();
    }

    public final void bindVideoView() {
        // Added full size at most once; as the last child it is laid over the plates.
        if (indexOfChild(videoView) == -1) {
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // 只绑定静态资源一次
        if (!videoView.isLoaded()) {

            // Lists are ordered sender then receiver; the forced case passes the receiver alone.
            if (!giftBean.isReceiverInfoShownByForce()) {
                //设置礼物内容
                videoView.loadEffect(giftBean.getGiftEffect(), Arrays.asList(giftBean.getAvatarUrl(), giftBean.getReceiverAvatarUrl()), Arrays.asList(giftBean.getSenderName(), giftBean.getReceiverName()));
            } else {  //只显示接收方信息的情况
                //设置礼物内容
                videoView.loadEffect(giftBean.getGiftEffect(), Collections.singletonList(giftBean.getReceiverAvatarUrl()), Collections.singletonList(giftBean.getReceiverName()));
            }
        }
    }

    /**
     * Used only by the type-5 path in showGift: both outcomes end the whole entry, without
     * counting pendingPlays, so animEndListener must be set before the video ends.
     */
    private AdvancedImageViewModel.OnVideoCompleteListener getOnVideoCompleteUnContinuityListener() {
        return new AdvancedImageViewModel.OnVideoCompleteListener() {
            @Override
            public void onFail() {
                animEndListener.onAnimEnd();
            }

            @Override
            public void onComplete() {
                animEndListener.onAnimEnd();
            }
        };
    }

    /**
     * Wait before the fly animation; startPlay overwrites it on each run.
     */
    public long delayMs = 4100L;

    /**
     * Runs only on the bottom-plate path and after the stub was inflated; it configures the lottie
     * for the type and level, then starts the enter, wait and fly sequence.
     */
    public final void startPlay() {
        if (!canPlayBottomPlate()) {
            return;
        }

        if (bottomPlate != null) {
            bottomLottie.setComboAnim(animType, giftBean.getComboLevel());

            //设置飞出动画开始前的延迟
            delayMs = animType == 3 ? longDuration : shortDuration;
            startDelayedEnter();
        }
    }

    public FrameLayout bottomPlate;
    public Animator enterAnimator;
    public Animator pulseAnimator;
    public GiftLottieView bottomLottie;

    /**
     * The enter animator starts after 250ms while the lottie plays at once; after delayMs the fly
     * runs. The fly targets come from the icon's measured size and window position, so if the icon
     * is not measured yet, the fly waits for the next pre-draw pass.
     */
    public final void startDelayedEnter() {
        createEnterAnimator();
        enterAnimator.setStartDelay(250);
        enterAnimator.start();

        bottomLottie.playAnimation();
        FilePathHelper.postDelayed(lock, new Runnable() {
            @Override
            public void run() {
                if (bottomIcon.getMeasuredWidth() <= 0) {
                    bottomIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            bottomIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                            playFlyAnimation();
                            // Returning false skips this one frame's draw; the listener removes
                            // itself so the fly starts only once.
                            return false;
                        }
                    });
                } else {
                    playFlyAnimation();
                }
            }
        }, delayMs);
    }

    public Animator exitAnimator;
    public AnimationSet spinAnimation;

    /**
     * The spin on the lottie runs alongside the icon's fly.
     */
    public final void playFlyAnimation() {
        createFlyAnimator();
        exitAnimator.start();

        bottomLottie.startAnimation(spinAnimation);
    }

    public final void playPulse() {
        createPulseAnimator();
        pulseAnimator.start();
    }

    /**
     * Both animations are built on first use and then reused, so the window positions and sizes
     * read here are the ones from the first fly.
     */
    public final void createFlyAnimator() {
        if (exitAnimator == null) {
            // Example: a 120px-wide icon gives 20, so it lands 20px left of the super gift's X.
            int height6 = bottomIcon.getMeasuredWidth() / 6;
            // GiftIcon rotating animation
            ValueAnimator objectAnimatorR = ValueAnimator.ofFloat(360F, 0F);
            objectAnimatorR.setDuration(400);
            objectAnimatorR.setInterpolator(new AccelerateInterpolator());
            objectAnimatorR.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    bottomIcon.setRotateDegree(value);
                }
            });


            int[] bottomIconP = new int[2];
            int[] superIconP = new int[2];
            // Translations are the window-coordinate differences. Example: icon at (40, 900),
            // super gift at (200, 300), width 120 gives translationX 200 - 40 - 20 = 140 and
            // translationY 300 - 900 = -600.
            bottomIcon.getLocationInWindow(bottomIconP);
            topPlate.getSuperGiftView().getLocationInWindow(superIconP);

            ObjectAnimator ibI = ObjectAnimator.ofFloat(bottomIcon, "alpha", 1f, 0.0f);
            ibI.setDuration(100);

            // Bottom icon moving horizontally animation
            ObjectAnimator iT;
            iT = ObjectAnimator.ofFloat(bottomIcon, "translationX", 0, superIconP[0] - bottomIconP[0] - height6);
            iT.setDuration(400);

            // Bottom icon moving vertically animation
            ObjectAnimator iB = ObjectAnimator.ofFloat(bottomIcon, "translationY", 0, superIconP[1] - bottomIconP[1]);
            iB.setDuration(400);

            // bottomIcon shrinking animation
            Animator ea = ObjectAnimator.ofFloat(bottomIcon, "scaleX", 1.0f, 0.58f);
            ea.setDuration(400);
            Animator eb = ObjectAnimator.ofFloat(bottomIcon, "scaleY", 1.0f, 0.58f);
            eb.setDuration(400);

            AnimatorSet flyAnimation = new AnimatorSet();
            // Shrink to 0.58, both moves and the 360-to-0 rotation all run together for 400ms.
            flyAnimation.play(ea).with(eb).with(iB).with(iT).with(objectAnimatorR);
            // The 100ms fade starts 300ms in, so it ends with the other parts at 400ms.
            flyAnimation.play(ibI).after(300);
            flyAnimation.addListener(new AnimatorListenerAdapter() {
                // onAnimationEnd also fires after a cancel, so this flag stops stopAnimations from
                // leading into a pulse and onNextRequired; the plate is hidden either way.
                private boolean cancelled = false;

                @Override
                public void onAnimationStart(Animator animation) {
                    cancelled = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        playPulse();
                    }
                    bottomPlate.setVisibility(View.GONE);

                    spinAnimation.cancel();
                    bottomLottie.clearAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }
            });
            exitAnimator = flyAnimation;
        }

        if (spinAnimation == null) {
            // Pivot is the lottie's centre as measured at first build; this 320ms leg turns from
            // 360 to 0 degrees.
            Animation ma = new Rotate3dAnimation(360F, 0F, bottomLottie.getMeasuredWidth() / 2, bottomLottie.getMeasuredHeight() / 2, 200, true);
            ma.setDuration(320);
            ma.setFillAfter(true);
            // Second leg, 360 to 270 degrees in 80ms, started when the first leg ends; at its end
            // the lottie is hidden.
            Animation map = new Rotate3dAnimation(360F, 270F, bottomLottie.getMeasuredWidth() / 2, bottomLottie.getMeasuredHeight() / 2, 200, true);
            map.setDuration(80);
            map.setFillAfter(true);

            map.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomLottie.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // true makes the set's animations share the set's interpolator; map is not in the set
            // but chained from its end.
            spinAnimation = new AnimationSet(true);
            spinAnimation.addAnimation(ma);
            spinAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    bottomLottie.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomLottie.startAnimation(map);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Undoes the last fly before the icon shows again. The Builder calls all refer to vf, so vf
     * and both spring scales start together. vf resets the translation and makes the icon visible
     * after 50ms, then showAnimation restores the alpha that the fly faded to 0.
     */
    public final void createEnterAnimator() {
        if (enterAnimator == null) {
            // Bottom Icon animation
            ObjectAnimator ebi = ObjectAnimator.ofFloat(bottomIcon, "scaleX", 0.5f, 1f);
            ebi.setInterpolator(new SpringInterpolator(10, 40, 60));
            ebi.setDuration(2000);
            ObjectAnimator iby = ObjectAnimator.ofFloat(bottomIcon, "scaleY", 0.5f, 1f);
            iby.setInterpolator(new SpringInterpolator(10, 40, 60));
            iby.setDuration(2000);

            ObjectAnimator showAnimation = ObjectAnimator.ofFloat(bottomIcon, "alpha", 0.0f, 1f);
            showAnimation.setDuration(50);

            ValueAnimator vf = ValueAnimator.ofFloat(0, 1);
            vf.setDuration(50);
            vf.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bottomIcon.setVisibility(View.VISIBLE);
                    //这里设置为初始位置的偏移量 其实就相当于top 0 left 0
                    //相对于原来位置 0，0的位置偏移量
                    bottomIcon.setTranslationX(0);
                    bottomIcon.setTranslationY(0);
                }
            });

            AnimatorSet enter = new AnimatorSet();
            enter.play(vf).before(showAnimation).with(ebi).with(iby);
            // Re-shows the plate and lottie hidden by the previous fly's end.
            enter.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //设置底丘可见
                    bottomPlate.setVisibility(View.VISIBLE);
                    //设置动画的可见
                    bottomLottie.setVisibility(View.VISIBLE);
                }
            });

            enterAnimator = enter;
        }
    }

    /**
     * The top plate dips to 0.9 scale over 1200ms with a spring and to 0.3 alpha over 300ms. Its
     * uncancelled end is the bottom-plate path's only onNextRequired, since onPlayEnd and
     * onRepeatEnd return early for that path.
     */
    public final void createPulseAnimator() {
        if (pulseAnimator == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(topPlate, "scaleX", 1f, 0.9f, 1f);
            scaleX.setInterpolator(new SpringInterpolator(5, 30, 100));
            scaleX.setDuration(1200);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(topPlate, "scaleY", 1f, 0.9f, 1f);
            scaleY.setInterpolator(new SpringInterpolator(5, 30, 100));
            scaleY.setDuration(1200);
            ObjectAnimator topPlateAlpha = ObjectAnimator.ofFloat(topPlate, "alpha", 1f, 0.3f, 1f);
            topPlateAlpha.setDuration(300);

            AnimatorSet pulseAnimation = new AnimatorSet();
            pulseAnimation.play(scaleX).with(scaleY).with(topPlateAlpha);
            pulseAnimation.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled = false;

                @Override
                public void onAnimationStart(Animator animation) {
                    cancelled = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    if (animEndListener != null) {
                        animEndListener.onNextRequired();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }
            });
            pulseAnimator = pulseAnimation;
        }
    }

    public final void inflateBottomPlate() {
        // After one inflate the ViewStub leaves the hierarchy, so this lookup works only the first
        // time; setGiftBean guards it by checking bottomPlate for null.
        ViewStub stub = rootView.findViewById(R.id.view_stub_bottom_plate);
        /** 得到该布局*/
        bottomPlate = (FrameLayout) stub.inflate();
        if (bottomPlate != null) {
            bottomLottie = bottomPlate.findViewById(R.id.bottom_plate_lottie);
            bottomIcon = bottomPlate.findViewById(R.id.bottom_plate_icon);
        }
    }



    /**
     * Bottom-plate gifts finish through the pulse instead; video gifts count down, and the rest
     * ask for the next gift at once.
     */
    @Override
    public void onPlayEnd() {
        if (canPlayBottomPlate()) {
            return;
        }
        if (shouldPlayVideo()) {
            countDownPlay();
        } else {
            if (animEndListener != null) {
                animEndListener.onNextRequired();
            }
        }
    }

    /**
     * Example: after playGift sets 2, the first call leaves 1 and does nothing, and the second
     * reaches 0 and fires. Any further call goes below 0 and fires again.
     */
    public final void countDownPlay() {
        if (--pendingPlays <= 0 && animEndListener != null) {
            animEndListener.onNextRequired();
        }
    }

    @Override
    public void onHidden() {
        if (animEndListener != null) {
            animEndListener.onAnimEnd();
        }
    }

    /**
     * Only the video is left to report here, so one pending play is set before starting it.
     */
    @Override
    public void onRepeatEnd() {
        if (canPlayBottomPlate()) {
            return;
        }
        if (shouldPlayVideo()) {
            pendingPlays = 1;
            startVideo(getOnVideoCompleteListener());
        } else {
            if (animEndListener != null) {
                animEndListener.onNextRequired();
            }
        }
    }

    /**
     * Used where pendingPlays is counting; failure and completion count the same.
     */
    public AdvancedImageViewModel.OnVideoCompleteListener getOnVideoCompleteListener() {
        return new AdvancedImageViewModel.OnVideoCompleteListener() {
            @Override
            public void onFail() {
                countDownPlay();
            }

            @Override
            public void onComplete() {
                countDownPlay();
            }
        };
    }

    /**
     * Releases the video, while pauseAll only pauses it; both first cancel the animators and the
     * pending fly runnable.
     */
    public void stopAll() {
        stopAnimations();

        if (videoView != null) {
            videoView.release();
        }
    }

    public void pauseAll() {
        stopAnimations();
        if (videoView != null) {
            videoView.pause();
        }
    }

    public boolean isTopPlateShown() {
        return topPlate.isScheduled();
    }

    /**
     * Cancelling sets the listeners' cancelled flags, so a cut-off fly does not pulse and a
     * cut-off pulse does not call onNextRequired.
     */
    public void stopAnimations() {
        topPlate.cancelAnimations();
        FilePathHelper.cancelAllRunnables(lock);
        if (enterAnimator != null && enterAnimator.isRunning()) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null && exitAnimator.isRunning()) {
            exitAnimator.cancel();
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending fly runnable so it does not run against a detached view.
        FilePathHelper.cancelAllRunnables(lock);
    }

    public void setTopPlateVisible(boolean visible) {
        topPlate.playOrExit(visible);
    }

    public void setAnimEndListener(GiftPlayer.GiftAnimCallback callback) {
        this.animEndListener = callback;
    }

    public long getAnimTime() {
        return topPlate.getAnimTime();
    }
}
