/*
 * Draws badge points over an activity's views without touching their layouts.
 * bindActivityInContainer adds one full-size RedPointView overlay to the content view, or to a
 * container chosen by a resolver, and keeps the manager in a static per-activity map;
 * unbindActivity removes and releases it. Each target view maps to one BadgeDrawable, which
 * showBadgeAt creates once, registers with the overlay and positions from window coordinates;
 * refreshBadge and postShowBadge redo that work on the overlay's message queue. release nulls the
 * overlay, and posted work checks for that before touching badges. A shared RedPointHandler is
 * created after app initialisation and reset when no activity is bound.
 */
package app.redpoint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.talvetra.momo.android.R;

import app.context.AppContext;
import app.ui.ContainerResolver;
import app.ui.TipLayoutCallback;

import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("ViewPost")
public class RedPointManager {
    /**
     * Created on first registration; keys are strong references to activities until unbindActivity
     * removes them.
     */
    public static HashMap<Activity, RedPointManager> managersByActivity;
    public static final int pointDrawableRes = R.drawable.bg_msgtip_point;


    /**
     * Single instance shared by every manager; it stays null until initHandler runs after
     * AppContext is initialised.
     */
    public static RedPointHandler handler;

    /**
     * One badge per target view, created lazily by putBadge; getBadge treats a null map as having
     * no badges.
     */
    public HashMap<View, BadgeDrawable> badges;

    /**
     * Full-size view that draws every badge; null after release, which is how posted runnables
     * detect an unbound manager.
     */
    public RedPointView overlay;

    /**
     * Used as the drawable resource id that loadBadgeDrawable inflates when a badge is first
     * created; it starts as pointDrawableRes, and setBadgeGravity changes it only for badges
     * created afterwards.
     */
    public int badgeGravity = pointDrawableRes;

    public RedPointManager(RedPointView overlay) {
        this.overlay = overlay;
    }

    /**
     * Releases the activity's manager if one exists, then resets the shared handler once the map
     * is empty or was never created, so it runs only while some activity is bound.
     */
    public static void unbindActivity(Activity activity) {
        if (managersByActivity != null) {
            RedPointManager manager = managersByActivity.remove(activity);
            if (manager != null) {
                manager.release();
            }
        }
        if (managersByActivity == null || managersByActivity.isEmpty()) {
            stopHandler();
        }
    }

    public static RedPointManager bindActivity(Activity activity) {
        return bindActivityInContainer(activity, null);
    }

    /**
     * Idempotent per activity: a second call returns the existing manager and ignores the
     * resolver, so a container change needs unbindActivity first.
     */
    public static RedPointManager bindActivityInContainer(Activity activity, ContainerResolver innerResolver) {
        RedPointManager manager = findManager(activity);
        if (manager != null) {
            return manager;
        }

        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        RedPointView overlay = new RedPointView(activity);
        // The resolver may swap in an inner container. Badge positions are computed from window
        // coordinates relative to the overlay's own window position.
        if (innerResolver != null) {
            decorView = innerResolver.resolve(decorView);
        }
        // MATCH_PARENT makes the overlay cover the whole container, so a badge can be drawn
        // anywhere inside it, even past its target view's edges.
        decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        manager = new RedPointManager(overlay);
        // Cached here so statusBarHeight is available once the manager is bound.
        manager.computeStatusBarHeight(activity);
        registerManager(activity, manager);
        // Before the app context is initialised no handler is started; a later bind after
        // initialisation starts it.
        if (AppContext.isInitialized) {
            initHandler();
        }
        return manager;
    }

    public static RedPointManager findManager(Activity activity) {
        if (managersByActivity != null) {
            return managersByActivity.get(activity);
        }
        return null;
    }

    public static void stopHandler() {
        if (handler != null) {
            handler.reset();
        }
    }

    public static void registerManager(Activity activity, RedPointManager manager) {
        if (managersByActivity == null) {
            managersByActivity = new HashMap<>();
        }
        managersByActivity.put(activity, manager);
    }

    /**
     * Starts the handler only once; later calls do nothing while it exists, and stopHandler only
     * resets it without clearing this field.
     */
    public static void initHandler() {
        if (handler == null) {
            (handler = new RedPointHandler(new RedPointHandler.ActivityStore<Activity>() {

                public ActivityCache cache;

                @Override
                public Iterator<Activity> iterator() {
                    // The store reads the static map on every call, so the handler always sees the
                    // currently bound activities; with no map yet it gets null, not an empty
                    // iterator.
                    if (getManagersByActivity() != null) {
                        return getManagersByActivity().keySet().iterator();
                    } else {
                        return null;
                    }
                }

                @Override
                public RedPointHandler.ActivityCursor<Activity> cursor() {
                    // One ActivityCache is created lazily and reused for every cursor request.
                    if (cache == null) {
                        cache = new ActivityCache();
                    }
                    return cache;
                }
            })).setHint("记得调用RedPointManager.unbindActivity()");
            handler.start();
        }
    }

    public static HashMap getManagersByActivity() {
        return managersByActivity;
    }

    public RedPointManager setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        return this;
    }

    public void setBadgeTranslation(View view, float translationX, float translationY) {
        BadgeDrawable badgeDrawable = getBadge(view);
        if (badgeDrawable == null) {
            return;
        }
        badgeDrawable.setTranslationX(translationX);
        badgeDrawable.setTranslationY(translationY);
    }

    public void setBadgeRotation(View view, float rotation) {
        BadgeDrawable badgeDrawable = getBadge(view);
        if (badgeDrawable == null) {
            return;
        }
        // Rotation pivots on the badge's own centre, not the view's, so the point spins in place.
        Rect bounds = badgeDrawable.getBadgeRect();
        badgeDrawable.setRotationCenter(bounds.centerX(), bounds.centerY());
        badgeDrawable.setRotation(rotation);
    }

    public void syncRotation(View view) {
        setBadgeRotation(view, view.getRotation());
    }

    public void syncTranslation(View view) {
        setBadgeTranslation(view, view.getTranslationX(), view.getTranslationY());
    }

    /**
     * Runs the callback once the view has a non-zero width and height. A view already sized gets
     * it at once; otherwise a one-shot global layout listener waits, and the callback is skipped
     * if the manager was released meanwhile or the view is still zero-sized on that first layout
     * pass.
     */
    public void whenLaidOut(final View view, final TipLayoutCallback callback) {
        if (overlay == null) {
            return;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first pass so the callback fires at most once, even if the
                    // view lays out again.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (getOverlay(RedPointManager.this) == null) {
                        return;
                    }
                    if (view.getWidth() == 0 || view.getHeight() == 0) {
                        return;
                    }
                    if (callback != null) {
                        callback.onLaidOut(view);
                    }
                }
            });
        } else if (callback != null) {
            callback.onLaidOut(view);
        }
    }

    public final BadgeDrawable getBadge(View view) {
        if (badges != null) {
            return badges.get(view);
        }
        return null;
    }

    public final Drawable loadBadgeDrawable(View view, int resId) {
        return view.getResources().getDrawable(resId);
    }

    // -404 表示尚未计算
    public int statusBarHeight = -404;

    /**
     * Cached after the first call; -404 marks "not computed", so a real height of 0 also stays
     * cached. A fullscreen window reports 0; otherwise the system status_bar_height dimension is
     * used.
     */
    public final int computeStatusBarHeight(Activity activity) {
        if (statusBarHeight != -404) {
            return statusBarHeight;
        }
        int flag = activity.getWindow().getAttributes().flags;
        if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            statusBarHeight = 0;
            return 0;
        }

        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusbarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
        // When the system dimension is 0, it falls back to 25dp converted to pixels, for example
        // 75 px at a density of 3.0.
        if (0 == statusbarHeight) {
            float defaultSizeBar = 25.0f;
            statusbarHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultSizeBar, activity.getResources().getDisplayMetrics()));
        }

        statusBarHeight = statusbarHeight;
        return statusBarHeight;
    }

    public void showBadge(View view, int offsetX, int offsetY) {
        // Top-right is the default anchor corner; offsets are applied by Gravity.apply in
        // layoutBadge.
        showBadgeAt(view, Gravity.TOP | Gravity.RIGHT, offsetX, offsetY);
    }

    public boolean isBadgeVisible(View view) {
        Drawable badgeDrawable = getBadge(view);
        if (badgeDrawable != null) {
            return badgeDrawable.isVisible();
        }
        return false;
    }

    /**
     * Only hides the badge; its map entry and overlay registration stay, so showBadgeAt can reuse
     * it without creating a duplicate.
     */
    public void hideBadge(View view) {
        Drawable badgeDrawable = getBadge(view);
        if (badgeDrawable != null) {
            badgeDrawable.setVisible(false, false);
            // invalidateSelf reaches the overlay through the callback set in addBadge, which
            // redraws it.
            badgeDrawable.invalidateSelf();
        }
    }

    /**
     * Deferred to the overlay's message queue so the view has a chance to be laid out first; the
     * runnable does nothing if the manager was released before it ran.
     */
    public void postShowBadge(final View view, final int gravity, final int offsetX, final int offsetY) {
        overlay.post(new Runnable() {
            @Override
            public void run() {
                if (getOverlay(RedPointManager.this) == null) {
                    return;
                }
                showBadgeAt(view, gravity, offsetX, offsetY);
            }
        });
    }

    /**
     * Creates, stores and registers the badge only on first use, then always re-lays it out and
     * makes it visible; the view should already have its final size and position, or the badge
     * lands on a zero-sized anchor.
     */
    public void showBadgeAt(View view, int gravity, int offsetX, int offsetY) {
        BadgeDrawable badge = getBadge(view);
        if (badge == null) {
            badge = new BadgeDrawable(loadBadgeDrawable(view, badgeGravity));
            putBadge(view, badge);
            // The overlay list is not deduplicated, so the badge is added only when created.
            overlay.addBadge(badge);
        }
        layoutBadge(view, badge, gravity, offsetX, offsetY);
        badge.setVisible(true, false);
    }

    /**
     * Unlike hideBadge, drops the badge from both the overlay and the map, so the next showBadgeAt
     * builds a new drawable.
     */
    public void removeBadge(View view) {
        BadgeDrawable badge = getBadge(view);
        if (badge != null) {
            overlay.removeBadge(badge);
            badges.remove(view);
        }
    }

    /**
     * Re-places an existing badge using the gravity and offsets stored by its last layoutBadge
     * call, after the view has moved or resized; a view with no badge or a released manager is
     * skipped.
     */
    public void refreshBadge(final View view) {
        final BadgeDrawable badge = getBadge(view);
        if (badge == null || overlay == null) {
            return;
        }
        overlay.post(new Runnable() {
            @Override
            public void run() {
                if (getOverlay(RedPointManager.this) == null) {
                    return;
                }
                badge.prepare();
                placeBadge(RedPointManager.this, view, badge, badge.getGravity(), badge.getOffsetX(), badge.getOffsetY());
                // The badge follows the view's own visibility, so INVISIBLE or GONE views lose
                // their point.
                badge.setVisible(view.getVisibility() == View.VISIBLE, false);
                getOverlay(RedPointManager.this).invalidate();
            }
        });
    }

    public static RedPointView getOverlay(RedPointManager manager) {
        return manager.overlay;
    }

    /**
     * Static entry used by the posted runnable in refreshBadge; it delegates straight to
     * layoutBadge.
     */
    public static void placeBadge(RedPointManager manager, View view, BadgeDrawable drawable, int gravity, int offsetX, int offsetY) {
        manager.layoutBadge(view, drawable, gravity, offsetX, offsetY);
    }

    /**
     * The anchor is the view's window rectangle moved by the overlay's window position. For
     * example, a view at window y=300 with the overlay at window y=75 anchors at y=225.
     */
    public final void layoutBadge(View view, BadgeDrawable badge, int gravity, int offsetX, int offsetY) {
        // The anchor starts as the view's own size at the origin and is shifted into overlay
        // coordinates below.
        Rect targetRect = new Rect(0, 0, view.getWidth(), view.getHeight());
        int[] offset = new int[2];
        view.getLocationInWindow(offset);
        int[] overlayOffset = new int[2];
        overlay.getLocationInWindow(overlayOffset);
        targetRect.offset(offset[0] - overlayOffset[0], offset[1] - overlayOffset[1]);

        Rect bounds = new Rect();
        // With TOP|RIGHT, a 20-px badge and an anchor spanning x 100 to 300 gets bounds from x 280
        // to 300; a positive offsetX moves it left and a positive offsetY moves it down.
        Gravity.apply(gravity, badge.getIntrinsicWidth(),
                badge.getIntrinsicHeight(), targetRect, offsetX, offsetY, bounds);
        badge.setBounds(bounds);
        // Anchor, gravity and offsets are kept on the badge so refreshBadge can repeat this layout
        // without the original arguments.
        badge.setAnchorRect(targetRect);
        badge.setGravity(gravity);
        badge.setOffset(offsetX, offsetY);
    }

    public final void putBadge(View view, BadgeDrawable badge) {
        if (badges == null) {
            badges = new HashMap<>();
        }
        badges.put(view, badge);
    }

    /**
     * Clears the overlay's list, detaches the overlay from its parent and empties the map; the
     * badges' drawable callbacks are not cleared here.
     */
    public final void release() {
        overlay.clearBadges();
        ViewParent viewGroup = overlay.getParent();
        if (viewGroup != null && viewGroup instanceof ViewGroup) {
            ((ViewGroup) viewGroup).removeView(overlay);
        }
        if (badges != null) {
            badges.clear();
        }
        // Later posted runnables see null through getOverlay and stop; other methods that use the
        // overlay directly expect a bound manager.
        overlay = null;
    }
}
