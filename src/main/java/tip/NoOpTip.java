/*
 * Implements TipController as a lazily created singleton with no effect. Each builder factory
 * returns null, and each setter returns this so chained calls keep compiling and running. Each
 * void method has an empty body, and hasTip and isShowing report false. TipManager2 wraps it as
 * its EMPTY manager for activities that are finishing or destroyed.
 */
package tip;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import animation.AnimationEffect;
import tiplayout.TipLayoutCallback;
import ui.tooltip.TextFilter;
import ui.tooltip.TextTooltipBuilder;
import ui.tooltip.TooltipBuilder;

/**
 * An empty implementation of {@link TipController} that does nothing.
 */
public class NoOpTip implements TipController {

    /**
     * Volatile, so a thread that reads a non-null instance outside the lock also sees it fully
     * constructed.
     */
    public static volatile NoOpTip instance;

    /**
     * Uses double-checked locking. The unsynchronized check skips the lock once the instance
     * exists. The second check inside the lock keeps two racing first callers from creating two
     * instances.
     */
    public static NoOpTip getInstance() {
        if (instance == null) {
            synchronized (NoOpTip.class) {
                if (instance == null) {
                    instance = new NoOpTip();
                }
            }
        }
        return instance;
    }

    @Override
    @Nullable
    public TooltipBuilder makeTip(View view, CharSequence text, int position) {
        // Returns null rather than a builder, so a caller chaining builder calls onto this result
        // must check for null first.
        return null;
    }

    @Override
    @Nullable
    public TooltipBuilder makeTipWithPadding(View view, CharSequence text, int position, int marginInPx, int gravity) {
        return null;
    }

    @Override
    public TooltipBuilder createTipView(View view) {
        return null;
    }

    @Override
    public TipController setIcon(Drawable icon) {
        // Ignores the icon and returns this; every setter below follows the same pattern.
        return this;
    }

    @Override
    public TipController setDismissOnTouch(boolean dismiss) {
        return this;
    }

    @Override
    public TipController setStyle(int style) {
        return this;
    }

    @Override
    public TipController setTouchable(boolean touchable) {
        return this;
    }

    @Override
    public TipController setFocusable(boolean focusable) {
        return this;
    }

    @Override
    public TipController setMaxWidth(int width) {
        return this;
    }

    @Override
    public TipController setPadding(int left, int top, int right, int bottom) {
        return this;
    }

    @Override
    public TipController setGravity(int gravity) {
        return this;
    }

    @Override
    public TipController setOnClickListener(View.OnClickListener listener) {
        return this;
    }

    @Override
    public TipController setElevation(float elevation) {
        return this;
    }

    @Override
    public TipController setCallback(AnimationEffect animationEffect) {
        return this;
    }

    @Override
    public TipController setMaskColor(int maskColor) {
        return this;
    }

    @Override
    public TipController setDuration(int duration) {
        return this;
    }

    @Override
    public TipController setDismissOnOutside(boolean outside) {
        return this;
    }

    @Override
    public TipController setCancelable(boolean cancelable) {
        return this;
    }

    @Override
    public TipController setAnimated(boolean animated) {
        return this;
    }

    @Override
    public TipController setAutoHide(boolean autoHide, boolean blockTouch) {
        return this;
    }

    @Override
    public TipController setIcons(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        return this;
    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void reset() {

    }

    @Override
    @Nullable
    public TextTooltipBuilder createPopup(View anchor, CharSequence text, @Nullable TextFilter filter, int position) {
        return null;
    }

    @Override
    @Nullable
    public TextTooltipBuilder createPopupWithOffset(View anchor, CharSequence text, int position, int marginInPx, @Nullable TextFilter filter, int duration) {
        return null;
    }

    @Override
    public boolean hasTip(View forView) {
        // False for any view, since this controller never holds tips.
        return false;
    }

    @Override
    public void prepare() {

    }

    @Override
    public boolean isShowing() {
        // When this is wrapped as TipManager2.EMPTY, the false result makes TipQueue skip both of
        // its mask-color changes.
        return false;
    }

    @Override
    public void attachTo(View root) {

    }

    @Override
    public void showTip(View anchor, TipLayoutCallback onLayoutCallback) {

    }

    @Override
    public void removeTip(View forView) {

    }

    @Override
    public void release() {

    }
}
