/*
 * Custom view that paints a rounded gift-banner background and, depending on a type code, puts
 * either a horizontal shine sweep or a frame-by-frame AnimationDrawable on top of it. setAnimType
 * picks the background resource and the mode. onSizeChanged records the size, builds the sweep
 * animator once and rebuilds the pill-shaped clip path, and onDraw clips, then draws the
 * background, the shifted shader and the current frame. Frame scheduling and delayed starts go
 * through FilePathHelper tagged with lock, the same tag onDetachedFromWindow passes to cancelAll.
 * The sweep animator exists only after the first size change, so setAnimating(true) keeps retrying
 * until then.
 */
package com.talvetra.biz.giftlib.gift.play;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.talvetra.biz.giftlib.R;
import com.talvetra.momo.android.view.RoundRectUtils;

import animation2.Animator2;
import animation2.FrameAnimator;

import threads.FilePathHelper;

import app.util7.ResourceUtils;

/**
 * 高级礼物背景
 */
public class AdvancedContinuityGiftBackground extends View {
    /**
     * 动画一个周期内，光效起始位置的偏移
     */
    public static final float OFFSET_SCALE = 1.5f;
    /**
     * Length of one shine sweep in milliseconds, given to the animator in createAnimator.
     */
    public static final int ANIM_DURATION = 1020;

    public static final int ADVANCED_BACKGROUND = R.drawable.gift_advanced_background;
    public static final int NORMAL_BACKGROUND = R.drawable.gift_normal_background;


    public static final int CHAT_ADVANCE_BACKGROUND = R.drawable.chat_gift_advance_background;
    public static final int VIDEO_BACKGROUND = R.drawable.gift_video_background;
    public static final int CHAT_ADVANCE_TOP = R.drawable.bg_chat_gift_advance_top;
    public static final int CHAT_SUPER_ADVANCE_TOP = R.drawable.bg_chat_gift_super_advance_top;
    public static final int ADVANCE_TOP = R.drawable.bg_gift_advance_top;
    public static final int SUPER_ADVANCE_TOP = R.drawable.bg_gift_super_advance_top;

    /**
     * Default background that startAnimation uses for any type other than 1 or 2.
     */
    public static final int SUPER_BACKGROUND = R.drawable.gift_super_background;

    /**
     * 延时任务的标记，解绑时统一取消
     */
    public Object lock = new Object();

    /**
     * 帧动画
     */
    public AnimationDrawable animationDrawable;
    /**
     * 圆角裁剪路径
     */
    public Path clipPath;

    /**
     * Size in pixels from the last onSizeChanged. It stays zero until the view is first laid out,
     * which leaves the frame bounds empty until then.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * Horizontal shift applied to shaderDrawable in onDraw, driven from 0 to OFFSET_SCALE *
     * viewWidth by the animator.
     */
    public float translateX = 0f;
    /**
     * 光效
     */
    public Drawable shaderDrawable;
    public boolean drawShader = true;

    /**
     * Stays null until createAnimator runs on the first size change.
     */
    public Animator2 animator;


    public AdvancedContinuityGiftBackground(Context context) {
        this(context, null);
    }

    public AdvancedContinuityGiftBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedContinuityGiftBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdvancedContinuityGiftBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Stops the frame animation, removes endRunnable from the view's own queue and cancels the
     * sweep if it has been initialized.
     */
    public void stopAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        removeCallbacks(endRunnable);
        if (animator != null && animator.isInitialized()) {
            animator.cancel();
        }
    }

    /**
     * Every instance starts on the advanced background with an empty clip path; the path is filled
     * once the size is known.
     */
    public final void init() {
        setBackgroundResource(ADVANCED_BACKGROUND);
        clipPath = new Path();
    }

    public final void createAnimator() {
        if (animator == null) {
            // The end value is fixed here, e.g. a 600 px wide view sweeps from 0 to 900 px. The
            // animator is built only once, so later size changes keep the first range.
            FrameAnimator anim = FrameAnimator.ofFloat(0.0f, OFFSET_SCALE * viewWidth);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addUpdateListener(new FrameAnimator.FrameUpdateListener() {
                @Override
                public void onUpdate(FrameAnimator animation) {
                    // Each update stores the new offset and redraws, so the next onDraw picks it
                    // up.
                    translateX = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            anim.setDuration(ANIM_DURATION);

            animator = anim;
        }
    }

    /**
     * Stretches the frame drawable over the whole view; skipped when no frame animation is set.
     */
    public final void updateBounds() {
        if (animationDrawable == null) {
            return;
        }
        animationDrawable.setBounds(0, 0, viewWidth, viewHeight);
    }

    /**
     * Posted 200 ms after setAnimating(true) to start the sweep animator.
     */
    public final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            if (animator != null) {
                animator.onStart();
            }
        }
    };


    /**
     * Type 1 loads the CHAT_ADVANCE_TOP frames over ADVANCE_TOP and type 2 the
     * CHAT_SUPER_ADVANCE_TOP frames over SUPER_ADVANCE_TOP. Any other value loads the
     * CHAT_ADVANCE_BACKGROUND frames over SUPER_BACKGROUND.
     */
    public final void startAnimation(int type) {
        int animationRes = CHAT_ADVANCE_BACKGROUND;
        int bgRes = SUPER_BACKGROUND;
        switch (type) {
            case 1:
                animationRes = CHAT_ADVANCE_TOP;
                bgRes = ADVANCE_TOP;
                break;
            case 2:
                animationRes = CHAT_SUPER_ADVANCE_TOP;
                bgRes = SUPER_ADVANCE_TOP;
                break;
            default:
                break;
        }
        // The cast requires the chosen resource to be an animation-list drawable; any other
        // drawable type throws ClassCastException.
        animationDrawable = (AnimationDrawable) getResources().getDrawable(animationRes);
        // Making this view the callback routes the drawable's redraw and frame-scheduling requests
        // to invalidateDrawable and scheduleDrawable below.
        animationDrawable.setCallback(AdvancedContinuityGiftBackground.this);
        setBackgroundResource(bgRes);
        updateBounds();
        // The frame animation replaces the shine, so the sweep is cancelled and the shader is
        // hidden.
        setAnimating(false);
        setDrawShader(false);
        // The start is posted rather than run inline and is tagged with lock like the other
        // delayed work. The null check covers animationDrawable being cleared by a later
        // setAnimType before it runs.
        FilePathHelper.post(lock, new Runnable() {
            @Override
            public void run() {
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
            }
        });
    }

    /**
     * Switches to the static video background, dropping any frame animation and hiding the shine.
     */
    public final void showVideoBackground() {
        this.animationDrawable = null;
        setBackgroundResource(VIDEO_BACKGROUND);
        updateBounds();
        setAnimating(false);
        setDrawShader(false);
    }


    /**
     * Redraws the whole view when the frame drawable changes, because that drawable is not the
     * view's background and the base View would not redraw for it.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        if (who == animationDrawable) {
            invalidate();
            return;
        }
        super.invalidateDrawable(who);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FilePathHelper.cancelAll(lock);
    }

    /**
     * Draw order matters: the background from super.onDraw, then the shader shifted by translateX,
     * then the current frame, all inside the rounded clip. The translation stays in effect until
     * restore, so whenever the shader is drawn the frame is drawn with the same shift.
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // The rounded clip is applied only when the RoundRectUtils check on the canvas passes.
        if (clipPath != null && RoundRectUtils.checkHardwareAcceleration(canvas)) {
            // From API 26 the op-less clipPath intersects the path with the current clip; below
            // that, REPLACE swaps the path in outright.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipPath(clipPath);
            } else {
                canvas.clipPath(clipPath, Region.Op.REPLACE);
            }

        }
        super.onDraw(canvas);

        if (shaderDrawable != null && drawShader) {
            canvas.translate(translateX, 0);
            shaderDrawable.draw(canvas);
        }

        if (animationDrawable != null) {
            animationDrawable.draw(canvas);
        }

        canvas.restore();
    }

    /**
     * viewWidth must be set before createAnimator, because the sweep end value is computed from
     * it.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        createAnimator();

        viewHeight = getMeasuredHeight();
        clipPath.reset();
        // A 1000 px corner radius is far more than half this banner's height, so the ends come out
        // fully rounded, e.g. a 40 px tall view gets semicircular ends.
        clipPath.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), 1000, 1000, Path.Direction.CCW);
        updateBounds();
    }

    /**
     * Frames of the current AnimationDrawable are posted through FilePathHelper under lock instead
     * of the view's handler. The delay is the target uptime minus now, e.g. a frame due 33 ms
     * ahead is posted with a 33 ms delay; a frame whose time has already passed is not posted at
     * all.
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who == animationDrawable) {
            if (what != null) {
                long delay = when - SystemClock.uptimeMillis();
                if (delay > 0) {
                    FilePathHelper.postDelayed(lock, what, delay);
                }
            }
            return;
        }
        super.scheduleDrawable(who, what, when);
    }

    /**
     * Fixes the banner at 245 x 40 dp and picks the mode. 0 gives the static normal background, 1
     * the advanced background with the shine sweep, 2 and 3 frame animations through
     * startAnimation(1) and startAnimation(2), and 4 the video background; any other value only
     * resizes. getLayoutParams must return non-null, so the view needs layout params from a parent
     * first.
     */
    public void setAnimType(int type) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = ResourceUtils.dpToPx(40.0f);
        layoutParams.width = ResourceUtils.dpToPx(245.0f);
        switch (type) {
            case 0:
                this.animationDrawable = null;
                setBackgroundResource(NORMAL_BACKGROUND);
                setAnimating(false);

                setDrawShader(false);
                break;
            case 1:
                this.animationDrawable = null;
                setBackgroundResource(ADVANCED_BACKGROUND);
                setAnimating(true);
                setDrawShader(true);
                break;
            case 2:
                startAnimation(1);
                break;
            case 3:
                startAnimation(2);
                break;
            case 4:
                showVideoBackground();
            default:
                break;
        }
        setLayoutParams(layoutParams);
    }


    /**
     * Cancels an initialized sweep first. With animating true and an animator present, the sweep
     * starts 200 ms later through endRunnable. With no animator yet, because no size has arrived,
     * this call is reposted under lock and repeats until onSizeChanged has built the animator or
     * cancelAll(lock) runs on detach.
     */
    public void setAnimating(boolean animating) {
        if (animator != null && animator.isInitialized()) {
            animator.cancel();
        }
        if (animating) {
            if (animator != null) {
                FilePathHelper.postDelayed(lock, endRunnable, 200);
            }
            if (animator == null) {
                // 动画还未创建（尚未测量尺寸），稍后重试
                FilePathHelper.post(lock, new Runnable() {
                    @Override
                    public void run() {
                        setAnimating(animating);
                    }
                });
            }
        }
        invalidate();
    }


    /**
     * Only toggles the flag and redraws; the sweep animator is left untouched.
     */
    public void setDrawShader(boolean drawShader) {
        this.drawShader = drawShader;
        invalidate();
    }
}
