/*
 * Layout that shows one gift image with a Lottie animation over it and picks a motion style for
 * each animation type. The type is set with setAnimType and played with playByType, which routes
 * to one of five play methods. Each play method shows the image and its container, starts a
 * property animation on imageView (scale-in, pulse or float) and loads a Lottie JSON from assets
 * into lottieView, keeping the load handle in lottieTask. Only one AnimatorSet is kept in
 * animatorSet, and each new motion ends the previous one first. Delayed starts are tagged with
 * lock, and detaching cancels them and tears down the animators.
 */
package com.talvetra.biz.giftlib.gift.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieAnimationView;
import com.talvetra.biz.giftlib.R;

import java.util.HashMap;
import java.util.Map;

import giftanim.LottieHelper;

import interpolator.EaseInterpolator;

import threads.FilePathHelper;

import app.util7.ResourceUtils;

public class ContinuityGiftView extends LinearLayout {
    /**
     * Target of every property animation here; setImageDrawable puts the gift image in its
     * background.
     */
    public ImageView imageView;
    /**
     * Receives the Lottie JSON that each play method loads.
     */
    public LottieAnimationView lottieView;

    /**
     * Made visible by every play method together with imageView; nothing here hides it again.
     */
    public FrameLayout shipLayout;
    /*
     * 插值器 预缓动
     * */
    public Interpolator interpolator;

    /*
     * 动画类型： 0 星星 1 蛋糕 2 皇冠 3 飞艇 4 灵气
     * */
    public int animType;

    /*
     * 心跳 尺寸的属性动画
     * */
    public ObjectAnimator pulseScaleXAnimator, pulseScaleYAnimator;
    /**
     * Built once on first use and reused by later scale-ins; stopAnimations nulls them so the next
     * call rebuilds them.
     */
    public ObjectAnimator scaleXAnimator, scaleYAnimator;
    public ObjectAnimator translateXAnimator, translateYAnimator;
    /**
     * Rebuilt on every playPulse and playFloat call, unlike the scale and translate animators.
     */
    public ObjectAnimator alphaAnimator;

    /*
     * 动画集合
     * */
    public AnimatorSet animatorSet;

    /**
     * Handle for the latest Lottie load, cancelled in stopAnimations; each play method overwrites
     * it.
     */
    public Cancellable lottieTask;

    /*
     * 延时任务的标记，解绑时统一取消
     * */
    public Object lock = new Object();

    /**
     * Asset-relative Lottie JSON paths, one per animation type, also used as keys into
     * imageAssetFolders.
     */
    public final String shipJsonPath = "super_gift/json/ship.json";
    public final String crownJsonPath = "super_gift/json/crown.json";
    public final String cakeJsonPath = "super_gift/json/cake.json";
    public final String starJsonPath = "super_gift/json/star.json";
    public final String auraJsonPath = "super_gift/json/aura.json";

    /**
     * Image folders for the Lottie files. Only the crown and aura paths have entries: playStar
     * borrows the aura folder, and playCake and playShip set no folder.
     */
    public final Map<String, String> imageAssetFolders = new HashMap<>();


    public ContinuityGiftView(Context context) {
        super(context);
        initView(context);
    }

    public ContinuityGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContinuityGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * end rather than cancel jumps the animators to their end values. Clearing the field makes the
     * delayed start checks in playPulse and playFloat see a different set and skip it.
     */
    public final void endAnimatorSet() {
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet = null;
        }
    }


    /**
     * Ends each running animator so imageView is left at its end values, then nulls each field so
     * the next play call builds fresh animators. The Lottie load is cancelled and lottieView is
     * handed to LottieHelper.release.
     */
    public void stopAnimations() {
        clearAnimation();
        endAnimatorSet();
        if (lottieTask != null) {
            lottieTask.cancel();
        }

        if (translateXAnimator != null) {
            if (translateXAnimator.isRunning()) {
                translateXAnimator.end();
            }
            translateXAnimator = null;
        }
        if (translateYAnimator != null) {
            if (translateYAnimator.isRunning()) {
                translateYAnimator.end();
            }
            translateYAnimator = null;
        }
        if (alphaAnimator != null) {
            if (alphaAnimator.isRunning()) {
                alphaAnimator.end();
            }
            alphaAnimator = null;
        }
        if (lottieView != null) {
            LottieHelper.release(lottieView);
            lottieView.k();
        }

        if (scaleXAnimator != null) {
            if (scaleXAnimator.isRunning()) {
                scaleXAnimator.end();
            }
            scaleXAnimator = null;
        }
        if (scaleYAnimator != null) {
            if (scaleYAnimator.isRunning()) {
                scaleYAnimator.end();
            }
            scaleYAnimator = null;
        }

        if (pulseScaleXAnimator != null) {
            if (pulseScaleXAnimator.isRunning()) {
                pulseScaleXAnimator.end();
            }
            pulseScaleXAnimator = null;
        }
        if (pulseScaleYAnimator != null) {
            if (pulseScaleYAnimator.isRunning()) {
                pulseScaleYAnimator.end();
            }
            pulseScaleYAnimator = null;
        }
    }

    /**
     * Returns early when context is null, leaving imageView, lottieView and shipLayout null, so
     * the play methods need a non-null context at construction. The layout is inflated straight
     * into this view.
     */
    public final void initView(Context context) {
        if (context == null) {
            return;
        }
        LayoutInflater inFlater = LayoutInflater.from(getContext());
        View v = inFlater.inflate(R.layout.continuity_gift, this);
        imageView = v.findViewById(R.id.imgview);
        lottieView = v.findViewById(R.id.iv_frame);
        shipLayout = v.findViewById(R.id.chat_gift_ship_layout);
        // Shared by the scale-in, pulse and playScale animations.
        interpolator = new EaseInterpolator(40.0f, 30.0f, 90.0f);
        imageAssetFolders.put(crownJsonPath, "super_gift/imgs");
        imageAssetFolders.put(auraJsonPath, "super_gift/aura_imgs");
    }

    /*
     * 播放王冠
     * */
    public final void playCrown() {
        // Crown uses the pulse motion. The image folder is set before the load, so the images the
        // JSON refers to come from super_gift/imgs.
        imageView.setVisibility(View.VISIBLE);
        shipLayout.setVisibility(View.VISIBLE);
        playPulse();
        lottieView.setImageAssetsFolder(imageAssetFolders.get(crownJsonPath));
        lottieTask = LottieHelper.load(crownJsonPath, lottieView);
    }
    /*
     * 播放灵气
     * */
    public final void playAura() {
        // Aura uses the scale-in motion and the super_gift/aura_imgs folder.
        imageView.setVisibility(View.VISIBLE);
        shipLayout.setVisibility(View.VISIBLE);
        scaleInAnimation();

        lottieView.setImageAssetsFolder(imageAssetFolders.get(auraJsonPath));
        lottieTask = LottieHelper.load(auraJsonPath, lottieView);
    }

    /*
     * 播放蛋糕像
     * */
    public final void playCake() {
        // Cake uses the scale-in motion and does not set an image folder.
        imageView.setVisibility(View.VISIBLE);
        shipLayout.setVisibility(View.VISIBLE);
        scaleInAnimation();
        lottieTask = LottieHelper.load(cakeJsonPath, lottieView);
    }

    /*
     * 播放星星动画
     * */
    public final void playStar() {
        // Star plays its own JSON but sets the aura image folder.
        imageView.setVisibility(View.VISIBLE);
        shipLayout.setVisibility(View.VISIBLE);
        scaleInAnimation();

        lottieView.setImageAssetsFolder(imageAssetFolders.get(auraJsonPath));
        lottieTask = LottieHelper.load(starJsonPath, lottieView);
    }

    /*
     * 播放太空船像
     * */
    public final void playShip() {
        // Ship uses the float motion and sets no image folder.
        imageView.setVisibility(View.VISIBLE);
        shipLayout.setVisibility(View.VISIBLE);
        playFloat();

        lottieTask = LottieHelper.load(shipJsonPath, lottieView);
    }

    /*
     * 缩放 动画
     * */
    public final void scaleInAnimation() {
        // The set's 500 ms duration overrides the child durations. The reused scale animators run
        // from 0.9 to 1.0 on both axes, and the start is delayed 200 ms under lock.
        endAnimatorSet();
        animatorSet = new AnimatorSet();

        if (scaleXAnimator == null) {
            scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 0.9f, 1.0f);
            scaleXAnimator.setInterpolator(interpolator);
        }

        if (scaleYAnimator == null) {
            scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 0.9f, 1.0f);
            scaleYAnimator.setInterpolator(interpolator);
        }

        animatorSet.setDuration(500);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        final AnimatorSet set = animatorSet;
        FilePathHelper.postDelayed(lock, new Runnable() {
            @Override
            public void run() {
                set.start();
            }
        }, 200);
    }

    /*
     * 脉冲 的动画效果
     * */
    public final void playPulse() {
        // Pulse adds an alpha fade to the two scale animators.
        endAnimatorSet();
        animatorSet = new AnimatorSet();

        if (pulseScaleXAnimator == null) {
            pulseScaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 0.9f, 1.0f);
            pulseScaleXAnimator.setInterpolator(interpolator);
        }

        if (pulseScaleYAnimator == null) {
            pulseScaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 0.9f, 1.0f);
            pulseScaleYAnimator.setInterpolator(interpolator);
        }

        // The property name Alpha reaches setAlpha, because the setter name is formed by
        // upper-casing the first letter.
        alphaAnimator = ObjectAnimator.ofFloat(imageView, "Alpha", 0.5f, 1.0f);
        alphaAnimator.setDuration(500);
        // A repeat count of -1 is ObjectAnimator.INFINITE. With REVERSE the image fades between
        // 0.5 and 1.0 until the set is ended, so the set never finishes on its own.
        alphaAnimator.setRepeatCount(-1);
        alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        animatorSet.setDuration(500);
        animatorSet.play(pulseScaleXAnimator).with(pulseScaleYAnimator).with(alphaAnimator);
        final AnimatorSet set = animatorSet;
        FilePathHelper.postDelayed(lock, new Runnable() {
            @Override
            public void run() {
                // Skips the start when another play call or stopAnimations has replaced or cleared
                // animatorSet during the 200 ms wait.
                if (animatorSet == set) {
                    set.start();
                }
            }
        }, 200);
    }

    /*
     * 缩放动画
     * */
    public void playScale(int lev) {
        // Level 3 scales from 1.2 to 1.4, level 2 from 1.0 to 1.2, and anything else from 0.9 to
        // 1.0. For example, lev 2 first takes the 0.9 and 1.0 branch of the ternaries and is then
        // overridden below.
        float start = lev == 3 ? 1.2f : .9f;
        float end = lev == 3 ? 1.4f : 1.0f;
        if (lev == 2) {
            start = 1.0f;
            end = 1.2f;
        }

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, View.SCALE_X, start, end);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, start, end);
        // This set is local and starts at once, so it is not kept in animatorSet, and neither
        // endAnimatorSet nor stopAnimations stops it.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(interpolator);
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.start();
    }

    /*
     * 漂浮动画
     * 动画运行前如果有 scaleIn 或者 pulse的动画先结束
     * */
    public void playFloat() {
        // Float fades the image in over 500 ms while it drifts 8 dp down and 10 dp left and back
        // every 600 ms. The set gets no shared duration, so each child keeps its own.
        endAnimatorSet();
        animatorSet = new AnimatorSet();

        alphaAnimator = ObjectAnimator.ofFloat(imageView, "Alpha", 0f, 1f);
        alphaAnimator.setDuration(500);

        if (translateYAnimator == null) {
            translateYAnimator = ObjectAnimator.ofFloat(imageView, "translationY", 0.0f, ResourceUtils.dpToPx(8.0f));
            translateYAnimator.setDuration(600);
            translateYAnimator.setRepeatCount(-1);
            translateYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            translateYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        if (translateXAnimator == null) {
            translateXAnimator = ObjectAnimator.ofFloat(imageView, "translationX", 0.0f, ResourceUtils.dpToPx(-10.0f));
            translateXAnimator.setDuration(600);
            translateXAnimator.setRepeatCount(-1);
            translateXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            translateXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        // The translations repeat forever, so the set ends only when it is ended from outside; the
        // listener then puts imageView back to zero offset.
        animatorSet.play(translateYAnimator).with(translateXAnimator).with(alphaAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setTranslationX(0.0f);
                imageView.setTranslationY(0.0f);
            }
        });

        final AnimatorSet set = animatorSet;
        FilePathHelper.postDelayed(lock, new Runnable() {
            @Override
            public void run() {
                // Same replacement guard as in playPulse, after a 100 ms wait.
                if (animatorSet == set) {
                    set.start();
                }
            }
        }, 100);
    }


    /**
     * Values outside 0 to 4 play nothing. Call setAnimType first, since animType defaults to 0 and
     * plays the star.
     */
    public void playByType() {
        switch (animType) {
            case 0:
                playStar();
                break;
            case 1:
                playCake();
                break;
            case 2:
                playCrown();
                break;
            case 3:
                playShip();
                break;
            case 4:
                playAura();
                break;
            default:
                break;
        }
    }

    /**
     * Pending delayed starts are cancelled before the animators are torn down, so none of them can
     * start a set after stopAnimations has run.
     */
    @Override
    public void onDetachedFromWindow() {
        FilePathHelper.cancelAll(lock);
        stopAnimations();
        super.onDetachedFromWindow();
    }

    public void setAnimType(int mAnimType) {
        this.animType = mAnimType;
    }

    /**
     * The drawable goes into imageView's background, not its image source; setBackgroundDrawable
     * is the older name of setBackground.
     */
    public void setImageDrawable(Drawable drawable) {
        this.imageView.setBackgroundDrawable(drawable);
    }
}
