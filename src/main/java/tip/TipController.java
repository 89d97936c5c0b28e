/*
 * Defines the tip operations that TipManager2 forwards and NoOpTip stubs out. These are factories
 * returning tooltip builders, chainable setters that configure the next tip, and lifecycle calls
 * for attaching, showing, removing and releasing tips.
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

public interface TipController {

    /**
     * May return null, as NoOpTip does, so callers chaining onto the builder need a null check.
     */
    @Nullable
    TooltipBuilder makeTip(View view, CharSequence text, int position);

    @Nullable
    TooltipBuilder makeTipWithPadding(View view, CharSequence text, int position, int marginInPx, int gravity);

    TooltipBuilder createTipView(View view);

    /**
     * Setters return a TipController so calls can be chained; TipManager2 narrows most of them to
     * its own type.
     */
    TipController setIcon(Drawable icon);

    TipController setDismissOnTouch(boolean dismiss);

    TipController setStyle(int style);

    TipController setTouchable(boolean touchable);

    TipController setFocusable(boolean focusable);

    TipController setMaxWidth(int width);

    TipController setPadding(int left, int top, int right, int bottom);

    TipController setGravity(int gravity);

    TipController setOnClickListener(View.OnClickListener listener);

    TipController setElevation(float elevation);

    TipController setCallback(AnimationEffect animationEffect);

    TipController setMaskColor(int maskColor);

    TipController setDuration(int duration);

    TipController setDismissOnOutside(boolean outside);

    TipController setCancelable(boolean cancelable);

    TipController setAnimated(boolean animated);

    TipController setAutoHide(boolean autoHide, boolean blockTouch);

    TipController setIcons(Drawable left, Drawable top, Drawable right, Drawable bottom);

    void dismissAll();

    void reset();

    @Nullable
    TextTooltipBuilder createPopup(View anchor, CharSequence text, @Nullable TextFilter filter, int position);

    @Nullable
    TextTooltipBuilder createPopupWithOffset(
            View anchor, CharSequence text, int position,
            int marginInPx, @Nullable TextFilter filter, int duration);

    /**
     * TipQueue pairs hasTip with removeTip so that it only removes tips that exist for an anchor.
     */
    boolean hasTip(View forView);

    void prepare();

    boolean isShowing();

    void attachTo(View root);

    void showTip(View anchor, TipLayoutCallback onLayoutCallback);

    void removeTip(View forView);

    /**
     * TipManager2.unbind calls this right after dropping the activity's cached manager.
     */
    void release();
}
