package ui.loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import animation2.Animator2;
import animation2.FrameAnimator;

/**
 * pulse radial gradient drawable
 */
public class RadialPulseDrawable extends Drawable implements Animatable {

    /**
     * Radial pulse that grows from minRadius to maxRadius while fading out.
     */
    public float centerX;

    public float maxRadius;

    public float minRadius;

    public float radius;

    public float centerY;

    public int color;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Animator2.AnimatorListener animatorListener;

    public FrameAnimator animator;

    public boolean shaderDirty = true;

    public Interpolator interpolator = new LinearInterpolator();

    public long duration = 1000L;

    @Override
    public void onBoundsChange(Rect bounds) {
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        shaderDirty = true;
    }

    /**
     * Specify an alpha value for the drawable. 0 means fully transparent, and 255 means fully opaque.
     *
     * 指定可绘制的透明值.0:完全透明，255：完全不透明。
     *
     * @param alpha the value to set
     * @see #draw(Canvas)
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    /**
     * Set color filter.
     *
     * @param colorFilter color filter
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as opaque even though the alpha fades while the pulse runs.
        return PixelFormat.OPAQUE;
    }

    /**
     * Specify the color of the radial gradient.
     *
     * 执行一个径向渐变的绘画的颜色
     *
     * @param color gradient color
     */
    public void setColor(int color) {
        this.color = color;
        shaderDirty = true;
        invalidateSelf();
    }

    /**
     * Specify a max radius.
     *
     * @param maxRadius max radius.
     */
    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        shaderDirty = true;
        invalidateSelf();
    }

    /**
     * Specify a min radius.
     *
     * @param minRadius min radius.
     */
    public void setMinRadius(float minRadius) {
        // This does not mark the shader dirty, because the gradient depends only on maxRadius.
        this.minRadius = minRadius;
    }

    /**
     * Configure the animation duration.
     *
     * @param duration animation duration in milliseconds.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Configure the listener of animation.
     *
     * @param listener animation listener.
     */
    public void setAnimatorListener(Animator2.AnimatorListener listener) {
        if (animator != null) {
            animator.addListener(listener);
        } else {
            animatorListener = listener;
        }
    }

    /**
     * Static bridge used by the animator's update listener.
     */
    private static void setAnimatedRadius(RadialPulseDrawable target, float value) {
        target.updateRadius(value);
    }

    public final void updateRadius(float animatedRadius) {
        // The radius is clamped to the range from minRadius to maxRadius. Alpha falls linearly
        // from 255 to 0 as the radius grows: at the midpoint the ratio is 0.5, so alpha is 127.
        animatedRadius = Math.max(minRadius, animatedRadius);
        radius = Math.min(maxRadius, animatedRadius);

        // When maxRadius equals minRadius the divisor is zero.
        final float ratio = (radius - minRadius) / (maxRadius - minRadius);
        final float alpha = 1f - ratio;
        paint.setAlpha((int) (255 * alpha));

        invalidateSelf();
    }

    /**
     * Whether the animation is running.
     *
     * @return true if the animation is running
     */
    @Override
    public boolean isRunning() {
        // Running is taken to mean that the animator has been initialized.
        return animator != null ? animator.isInitialized() : false;
    }

    /**
     * Start animation.
     */
    @Override
    public void start() {
        // Stops the animator before it is rebuilt, so a restart always begins from minRadius.
        stop();
        setupAnimator();
        animator.onStart();
    }

    /**
     * Stop animation.
     */
    @Override
    public void stop() {
        if (animator != null) {
            animator.onStop();
        }
    }

    /**
     * Draw gradient radius with global paint.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if (shaderDirty) {
            // shaderDirty is never cleared here, so a new gradient is built on every draw.
            paint.setShader(new RadialGradient(centerX, centerY, maxRadius, color, color, Shader.TileMode.MIRROR));
        }
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * Initialize an animator.
     */
    public final void setupAnimator() {
        // The animator is created lazily and reused. A listener set before this point is attached
        // now.
        if (animator == null) {
            animator = new FrameAnimator();
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(new FrameAnimator.FrameUpdateListener() {
                @Override
                public void onUpdate(FrameAnimator animator) {
                    setAnimatedRadius(RadialPulseDrawable.this, (float) animator.getAnimatedValue());
                }
            });

            if (animatorListener != null) {
                animator.addListener(animatorListener);
            }
        }

        animator.setFloatValues(minRadius, maxRadius);
        animator.setDuration(duration);
    }

    /**
     * Release the animator and its listener.
     */
    public void release() {
        // After release, the next start creates a fresh animator with no listeners.
        if (animator != null) {
            animator.cancel();
            animator.clearListeners();
        }
        animator = null;
        animatorListener = null;
    }

}
