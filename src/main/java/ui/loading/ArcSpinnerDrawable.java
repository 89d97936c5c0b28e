package ui.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * A rotating arc loading drawable.
 */

public class ArcSpinnerDrawable extends Drawable {
    /**
     * Interpolator for the start of the arc.
     */
    public static final Interpolator START_INTERPOLATOR;

    /**
     * Interpolator for the end of the arc.
     */
    public static final Interpolator END_INTERPOLATOR;

    static {
        // The start curve stays flat for the first half, then eases to 1, so the arc's start moves
        // only in the second half of each cycle.
        Path startPath = new Path();
        startPath.lineTo(0.5f, 0f);
        startPath.cubicTo(0.7f, 0f, 0.6f, 1f, 1f, 1f);
        START_INTERPOLATOR = PathInterpolatorCompat.create(startPath);

        // The end curve eases to 1 in the first half, then holds, so the arc grows first and
        // shrinks later.
        Path endPath = new Path();
        endPath.cubicTo(0.2f, 0f, 0.1f, 1f, 0.5f, 1f);
        endPath.lineTo(1f, 1f);
        END_INTERPOLATOR = PathInterpolatorCompat.create(endPath);
    }

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public float trimStart;
    public float trimOffset;
    public float trimEnd;
    public float rotation;
    public int colorIndex = 0;
    public long animationDuration = 2000L;
    public int strokePadding = 0;
    public RectF arcBounds = new RectF();

    public ValueAnimator animator;

    /**
     * Create a new {@code ArcSpinnerDrawable} with specific color and stroke width.
     *
     * @param color       The color applied to the drawable.
     * @param strokeWidth The width of stroke applied to the drawable.
     */
    public ArcSpinnerDrawable(@ColorInt int color, float strokeWidth) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        animator = new ValueAnimator();
        // The animated values are not read. Only getAnimatedFraction in the range 0 to 1 drives
        // the frame.
        animator.setFloatValues(0f, 0.25f);
        // The initial duration is read here. setAnimationDuration afterwards updates both the
        // field and this animator.
        animator.setDuration(animationDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                trimStart = animation.getAnimatedFraction();
                float progress = animation.getAnimatedFraction();
                // Both trims are scaled to 0.75, so the sweep, 360 times (trimEnd minus
                // trimOffset), stays at or below 270 degrees.
                trimOffset = 0.75f * START_INTERPOLATOR.getInterpolation(progress);
                trimEnd = 0.75f * END_INTERPOLATOR.getInterpolation(progress);
                // Each cycle rotates an extra 144 degrees per colorIndex. For example, with
                // colorIndex 2 and a fraction of 0.5 the rotation is 283.5 plus 288, which is
                // 571.5, and modulo 360 that gives 211.5.
                rotation = trimStart * 567 + colorIndex * 144;
                rotation = rotation % 360;
                invalidateSelf();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // colorIndex cycles from 0 to 4, and 5 times 144 is 720, so the offset pattern
                // repeats every five cycles.
                colorIndex = (colorIndex + 1) % 5;
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        int saved = canvas.save();
        canvas.rotate(rotation, arcBounds.centerX(), arcBounds.centerY());
        final float sweepAngle = 360 * (trimEnd - trimOffset);
        // Minus 90 puts the zero angle at twelve o'clock.
        final float startAngle = -90 + 360 * (trimStart + trimOffset);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Whether the animation is running.
     *
     * @return {@code true} when the animation is running.
     */
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * Keep the arc rect square inside the drawable bounds.
     *
     * @param left   The left of bounds.
     * @param top    The top of bounds.
     * @param right  The right of bounds.
     * @param bottom The bottom of bounds.
     */
    public final void updateArcBounds(int left, int top, int right, int bottom) {
        // The arc is kept square by taking the smaller side after padding, then centring it on the
        // other axis. The inset by the stroke width keeps the stroke inside the bounds.
        final int size = Math.min(
                right - left - (strokePadding * 2),
                bottom - top - (strokePadding * 2));
        // For example, with bounds of 100 by 60 and no padding, size is 60, horizontalPadding is
        // 20 and verticalPadding is 0.
        final int horizontalPadding = ((right - left - (strokePadding * 2)) - size) / 2;
        final int verticalPadding = ((bottom - top - (strokePadding * 2)) - size) / 2;

        final float offset = paint.getStrokeWidth();
        // The offsets are relative to zero rather than to left and top, so bounds whose origin is
        // not zero are not shifted.
        arcBounds.set(
                horizontalPadding + offset + strokePadding,
                verticalPadding + offset + strokePadding,
                horizontalPadding + size - offset + strokePadding,
                verticalPadding + size - offset + strokePadding);
    }

    /**
     * Configure the duration of the animation.
     *
     * @param animationDuration The duration in milliseconds.
     */
    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
        animator.setDuration(animationDuration);
    }

    /**
     * Specify a padding value to the bounds.
     *
     * @param strokePadding The padding in pixels.
     */
    public void setStrokePadding(int strokePadding) {
        this.strokePadding = strokePadding;
    }

    /**
     * Configure the color of the arc.
     *
     * @param color The new color.
     */
    public void setColor(int color) {
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    @Override
    public void setBounds(Rect bounds) {
        // The arc rect is recomputed before delegating, so it always follows the most recent
        // bounds.
        updateArcBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        super.setBounds(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        updateArcBounds(left, top, right, bottom);
        super.setBounds(left, top, right, bottom);
    }

    /**
     * Reset the stroke width with a new one.
     *
     * @param width The new stroke width.
     */
    public void setStrokeWidth(int width) {
        float strokeWidth = width;
        if (strokeWidth != paint.getStrokeWidth()) {
            paint.setStrokeWidth(strokeWidth);
            invalidateSelf();
        }
    }

    /**
     * Configure the drawable with a set of parameters
     *
     * @param color          The new color.
     * @param strokeWidth    The new stroke width.
     * @param animationDelay The new duration of the animation.
     */
    public void configure(int color, int strokeWidth, int animationDelay) {
        setColor(color);
        setStrokeWidth(strokeWidth);
        // animationDelay is stored as the duration and applied to the animator.
        setAnimationDuration(animationDelay);
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }
}
