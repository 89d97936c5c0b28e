/*
 * Keeps one tip controller per activity and forwards every TipController call to it. bind looks
 * the activity up by its hash code in a static cache. On a miss, a finishing or destroyed activity
 * gets the shared EMPTY no-op manager. Otherwise bind adds a full-size TipView to the given parent
 * and wraps a TipManager built on that view. dismissFor and unbind use the same key, and unbind is
 * what drops the cache entry and releases the controller.
 */
package tip;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;

import app.context.AppContext;
import animation.AnimationEffect;
import tiplayout.TipLayoutCallback;
import ui.tooltip.TextFilter;
import ui.tooltip.TextTooltipBuilder;
import ui.tooltip.TipView;
import ui.tooltip.TooltipBuilder;

/**
 * 代理TipManager 按Activity缓存实例
 */
public class TipManager2 implements TipController {
    /**
     * Shared fallback wrapping the NoOpTip singleton. It is cached for activities that are already
     * finishing or destroyed, so tip calls on them have no effect.
     */
    @NonNull
    public static final TipManager2 EMPTY = new TipManager2(NoOpTip.getInstance());
    /**
     * Static cache keyed by Activity.hashCode(). Entries stay until unbind removes them, so each
     * bound activity needs a matching unbind.
     */
    @NonNull
    public static final SparseArray<TipManager2> managers = new SparseArray<>();

    /**
     * The controller every overridden method forwards to: a TipManager for a live activity, or
     * NoOpTip for EMPTY.
     */
    public TipController delegate;

    public TipManager2(@NonNull TipController delegate) {
        this.delegate = delegate;
    }

    @NonNull
    public static TipManager2 forActivity(@NonNull Activity activity) {
        // Binds to the activity's content frame, so the TipView created on a cache miss is added
        // there.
        return bind(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    @NonNull
    public static TipManager2 bind(@NonNull Activity activity, @NonNull ViewGroup parent) {
        int key = activity.hashCode();
        // A cached manager is returned as is, even when parent differs from the one used on the
        // first bind.
        TipManager2 manager2 = managers.get(key);
        if (manager2 != null) {
            return manager2;
        }
        TipManager2 tipManager2;
        // A finishing or destroyed activity gets EMPTY instead of a new view. The error is logged
        // only once AppContext.initialized is set.
        if (isDestroyedActivity(activity)) {
            tipManager2 = EMPTY;
            if (AppContext.initialized) {
                MDLog.e("TipManager", "bind a destroyed activity " + activity);
            }
        } else {
            TipView tipView = new TipView(activity);
            // The TipView is added at match-parent size before the TipManager that wraps it is
            // created and given the activity's status bar height.
            parent.addView(tipView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TipManager tipManager = new TipManager(tipView);
            tipManager.initStatusBarHeight(activity);
            tipManager2 = new TipManager2(tipManager);
        }
        // EMPTY is cached too, so later binds for the same destroyed activity return EMPTY without
        // logging again.
        managers.put(key, tipManager2);
        return tipManager2;
    }

    public static boolean isDestroyedActivity(@NonNull Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static void dismissFor(@Nullable Activity activity) {
        // A null activity, or one that was never bound, is ignored. Otherwise all of its tips are
        // dismissed while the cache entry stays.
        if (activity == null) {
            return;
        }
        int key = activity.hashCode();
        TipController controller = managers.get(key);
        if (controller != null) {
            controller.dismissAll();
        }
    }

    public static void unbind(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        int key = activity.hashCode();
        TipController controller = managers.get(key);
        // The entry is removed before release, so a later bind for this activity builds a new
        // manager. Releasing EMPTY reaches NoOpTip and has no effect.
        managers.delete(key);
        if (controller != null) {
            controller.release();
        }
    }

    @Override
    @Nullable
    public TooltipBuilder makeTip(View view, CharSequence text, int position) {
        return delegate.makeTip(view, text, position);
    }

    @Override
    @Nullable
    public TooltipBuilder makeTipWithPadding(View view, CharSequence text, int position, int marginInPx, int gravity) {
        return delegate.makeTipWithPadding(view, text, position, marginInPx, gravity);
    }

    @Override
    public TooltipBuilder createTipView(View view) {
        return delegate.createTipView(view);
    }

    /**
     * Setters pass the value on and return this wrapper rather than the delegate's result, keeping
     * chains on TipManager2.
     */
    @Override
    public TipManager2 setIcon(Drawable icon) {
        delegate.setIcon(icon);
        return this;
    }

    @Override
    public TipManager2 setDismissOnTouch(boolean dismiss) {
        delegate.setDismissOnTouch(dismiss);
        return this;
    }

    @Override
    public TipManager2 setStyle(int style) {
        delegate.setStyle(style);
        return this;
    }

    @Override
    public TipManager2 setTouchable(boolean touchable) {
        delegate.setTouchable(touchable);
        return this;
    }

    @Override
    public TipManager2 setFocusable(boolean focusable) {
        delegate.setFocusable(focusable);
        return this;
    }

    @Override
    public TipManager2 setMaxWidth(int width) {
        delegate.setMaxWidth(width);
        return this;
    }

    @Override
    public TipManager2 setPadding(int left, int top, int right, int bottom) {
        delegate.setPadding(left, top, right, bottom);
        return this;
    }

    @Override
    public TipManager2 setElevation(float elevation) {
        delegate.setElevation(elevation);
        return this;
    }

    @Override
    public TipManager2 setCallback(AnimationEffect animationEffect) {
        delegate.setCallback(animationEffect);
        return this;
    }

    @Override
    public TipManager2 setMaskColor(int maskColor) {
        delegate.setMaskColor(maskColor);
        return this;
    }

    @Override
    public TipManager2 setDuration(int duration) {
        delegate.setDuration(duration);
        return this;
    }

    @Override
    public TipManager2 setDismissOnOutside(boolean outside) {
        delegate.setDismissOnOutside(outside);
        return this;
    }

    @Override
    public TipManager2 setCancelable(boolean cancelable) {
        delegate.setCancelable(cancelable);
        return this;
    }

    @Override
    public TipManager2 setAutoHide(boolean autoHide, boolean blockTouch) {
        delegate.setAutoHide(autoHide, blockTouch);
        return this;
    }

    @Override
    public TipManager2 setIcons(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        delegate.setIcons(left, top, right, bottom);
        return this;
    }

    @Override
    public TipManager2 setAnimated(boolean animated) {
        delegate.setAnimated(animated);
        return this;
    }

    @Override
    public void dismissAll() {
        delegate.dismissAll();
    }

    @Override
    @Nullable
    public TextTooltipBuilder createPopup(View anchor, CharSequence text, @Nullable TextFilter filter, int position) {
        return delegate.createPopup(anchor, text, filter, position);
    }

    @Override
    public void attachTo(View root) {
        delegate.attachTo(root);
    }

    @Override
    public boolean isShowing() {
        return delegate.isShowing();
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public boolean hasTip(View forView) {
        return delegate.hasTip(forView);
    }

    @Override
    public void prepare() {
        delegate.prepare();
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public TipController setGravity(int gravity) {
        delegate.setGravity(gravity);
        return this;
    }

    @Override
    public TipController setOnClickListener(View.OnClickListener listener) {
        // Unlike the other setters, this returns whatever the delegate returns instead of this
        // wrapper.
        return delegate.setOnClickListener(listener);
    }

    @Override
    public void removeTip(View forView) {
        delegate.removeTip(forView);
    }

    @Nullable
    @Override
    public TextTooltipBuilder createPopupWithOffset(View anchor, CharSequence text, int position, int marginInPx, @Nullable TextFilter filter, int duration) {
        return delegate.createPopupWithOffset(anchor, text, position, marginInPx, filter, duration);
    }

    /**
     * TipQueue calls this with a layout callback and builds the actual tip from inside that
     * callback.
     */
    @Override
    public void showTip(View anchor, TipLayoutCallback onLayoutCallback) {
        delegate.showTip(anchor, onLayoutCallback);
    }
}
