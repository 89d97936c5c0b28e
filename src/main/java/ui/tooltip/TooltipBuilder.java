package ui.tooltip;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;

import anim.AnimationEffect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TooltipBuilder {
    /**
     * Durations in ms; show and hide must differ, see TooltipDrawable.setDurations.
     */
    int DEFAULT_SHOW_DURATION_MS = 200;
    int DEFAULT_HIDE_DURATION_MS = 150;
    interface Side {
        /**
         * Tooltip do not need a side
         */
        int NONE = 0;
        /**
         * Tooltip arrow at left
         */
        int LEFT = 1;
        /**
         * Tooltip arrow at top
         */
        int TOP = 2;
        /**
         * Tooltip arrow at right
         */
        int RIGHT = 3;
        /**
         * Tooltip arrow at bottom
         */
        int BOTTOM = 4;
    }
    /**
     * Restricts the arrow side argument to the Side constants at compile time.
     */
    @IntDef({Side.NONE, Side.LEFT, Side.TOP, Side.RIGHT, Side.BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    @interface SideDef{}

    /**
     * Set the background drawable
     *
     * Note: you need set up the tooltip padding yourself
     *
     * @param drawable the background drawable
     * @return this
     */
    TooltipBuilder setBackgroundDrawable(Drawable drawable);

    /**
     * Set the tooltip's hide listener
     * @param listener the listener will be called when tooltip is hide
     * @return this
     */
    TooltipBuilder setOnHideListener(OnHideListener listener);

    /**
     * Set the animation effect used while showing and hiding the tooltip
     * @param animationEffect the effect applied to each animation frame
     * @return this
     */
    TooltipBuilder setAnimationEffect(AnimationEffect animationEffect);

    /**
     * Hide the tooltip
     * @return this
     */
    TooltipBuilder hide();

    /**
     * Dismiss the tooltip
     *
     * @param notify whether to notify the on dismiss callback
     */
    TooltipBuilder dismiss(boolean notify);

    /**
     * Set the arrow drawable
     *
     * @param drawable the arrow drawable
     * @return this
     */
    TooltipBuilder setArrowDrawable(Drawable drawable);

    /**
     * Set the tooltip's content color
     *
     * @param color the content color
     * @return this
     */
    TooltipBuilder setContentColor(@ColorInt int color);

    /**
     * Set the tooltip's show and hide durations
     *
     * @param showDuration  show duration in ms
     * @param hideDuration  hide duration in ms
     * @return this
     */
    TooltipBuilder setDurations(long showDuration, long hideDuration);

    /**
     * Whether use animator to show / dismiss the tooltip
     *
     * @param animated if true, a animator will be used while showing and dismissing
     * @return this
     */
    TooltipBuilder setAnimated(boolean animated);

    /**
     * Set the arrow offset
     *
     * @param offset the arrow offset in pixel, reference to the top or the left
     * @return this
     */
    TooltipBuilder setArrowOffset(int offset);

    /**
     * Set the arrow side
     *
     * @param side must be one of {@link TooltipBuilder.SideDef}
     * @return this
     */
    TooltipBuilder setArrowSide(@SideDef int side);

    /**
     * Set the tooltip's content radius
     *
     * @param radius content radius
     * @return this
     */
    TooltipBuilder setContentRadius(float radius);

    /**
     * Auto hide the tooltip after a time
     *
     * @param autoHideMs auto hide delay in ms
     * @return this
     */
    TooltipBuilder hideAfter(long autoHideMs);

    /**
     * set the text
     *
     * @param text the text will be drawn
     * @return this
     */
    TooltipBuilder setText(CharSequence text);

    /**
     * Set the tooltip's padding
     *
     * @param l left padding
     * @param t top padding
     * @param r right padding
     * @param b bottom padding
     * @return this
     */
    TooltipBuilder setPadding(int l, int t, int r, int b);

    /**
     * Set the tooltip content draw flag
     *
     * @param flag the flag for content
     * @return this
     */
    TooltipBuilder setContentFlag(boolean flag);

    /**
     * Set the tooltip offset
     *
     * @param dx horizontal offset in pixel
     * @param dy vertical offset in pixel
     * @return this
     */
    @Deprecated
    TooltipBuilder setOffset(float dx, float dy);

    /**
     * Add a listener for show tooltip action
     *
     * @param listener a listener should be invoked when tooltip shows
     * @return this
     */
    TooltipBuilder setShowListener(OnShowListener listener);

    /**
     * Check this tooltip is showing
     *
     * @return true if is showing
     */
    boolean isShowing();

    /**
     * Show the tooltip
     *
     * @return this
     */
    TooltipBuilder show();
}
