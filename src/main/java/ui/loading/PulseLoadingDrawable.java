package ui.loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.welrenix.MomoMainThreadExecutor;

/**
 * a pulse drawable loading
 */
public class PulseLoadingDrawable extends Drawable implements Animatable, Drawable.Callback {

    /**
     * Two pulses draw over each other. The second starts after a delay of duration, which gives
     * the staggered pulsing effect.
     */
    public RadialPulseDrawable firstPulse;

    public RadialPulseDrawable secondPulse;

    public long duration = 400;

    public PulseLoadingDrawable() {
        firstPulse = new RadialPulseDrawable();
        secondPulse = new RadialPulseDrawable();

        // Child invalidations are forwarded through this drawable, so the host view redraws.
        firstPulse.setCallback(this);
        secondPulse.setCallback(this);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Both pulses share the same bounds and centre.
        firstPulse.setBounds(bounds);
        secondPulse.setBounds(bounds);
    }

    /**
     * Reset the animation.
     */
    public void reset() {
        stop();
        firstPulse.release();
        secondPulse.release();
    }

    /**
     * Specify an alpha value for the drawable. 0 means fully transparent, and 255 means fully opaque.
     *
     * @param alpha the value to set
     * @see #draw(android.graphics.Canvas)
     */
    @Override
    public void setAlpha(int alpha) {
        firstPulse.setAlpha(alpha);
        secondPulse.setAlpha(alpha);
    }

    /**
     * Set color filter.
     *
     * @param colorFilter color filter
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        firstPulse.setColorFilter(colorFilter);
        secondPulse.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Both pulses report the same opacity, so querying only the first is enough.
        return firstPulse.getOpacity();
    }

    /**
     * Set a color for pulse loading.
     *
     * @param color primary color
     */
    public void setColor(int color) {
        firstPulse.setColor(color);
        secondPulse.setColor(color);
    }

    /**
     * Set max radius for pulse loading.
     *
     * @param maxRadius max radius
     */
    public void setMaxRadius(float maxRadius) {
        firstPulse.setMaxRadius(maxRadius);
        secondPulse.setMaxRadius(maxRadius);
    }

    /**
     * Set min radius for pulse loading
     *
     * @param minRadius min radius
     */
    public void setMinRadius(float minRadius) {
        firstPulse.setMinRadius(minRadius);
        secondPulse.setMinRadius(minRadius);
    }

    /**
     * Set animation duration for pulse loading.
     *
     * @param duration animation duration
     */
    public void setPulseDuration(long duration) {
        firstPulse.setDuration(duration);
        secondPulse.setDuration(duration);
    }

    /**
     * Set the delay before the second pulse starts.
     *
     * @param duration delay in milliseconds
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public boolean isRunning() {
        return firstPulse.isRunning() || secondPulse.isRunning();
    }

    @Override
    public void start() {
        // Stopping first clears any pending second-pulse start, so repeated start calls never
        // stack delayed runnables.
        stop();
        firstPulse.start();

        // Delayed tasks are keyed by hashCode, so stop can cancel exactly this drawable's pending
        // start.
        MomoMainThreadExecutor.postDelayed(hashCode(), new Runnable() {
            @Override
            public void run() {
                getSecondPulse(PulseLoadingDrawable.this).start();
            }
        }, duration);
    }

    @Override
    public void stop() {
        MomoMainThreadExecutor.cancelAllRunnables(hashCode());

        firstPulse.stop();
        secondPulse.stop();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Drawing order puts the second pulse on top.
        firstPulse.draw(canvas);
        secondPulse.draw(canvas);
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull final Drawable who, @NonNull final Runnable what, final long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }

    private static RadialPulseDrawable getSecondPulse(PulseLoadingDrawable target) {
        return target.secondPulse;
    }

}
