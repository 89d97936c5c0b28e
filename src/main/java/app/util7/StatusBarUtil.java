/*
 * Static helpers that color or clear the status bar and add views of status-bar height so content
 * and drawers line up under it. Heights come from system dimension resources, and the status bar
 * height is cached in a static field after its first lookup. Two paths are used: the window's own
 * status bar color, made opaque through applyAlpha, and an extra view appended to the activity
 * content or inserted at the top of a drawer's content. The drawer helpers turn off
 * fitsSystemWindows on the drawer layout, its content and its panel, so only the padding and views
 * added here offset the content.
 */
package app.util7;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.talvetra.momo.android.R;

public class StatusBarUtil {
    public static final int defaultAlpha = 112;
    public static final int defaultHeight = 40;
    /**
     * -404 marks the height as not yet looked up; any other value is returned as is.
     */
    public static int cachedStatusBarHeight = -404;


    public static void addStatusBarPlaceholder(Activity activity, int alpha, int barColor) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);

        // Treats index 1 as the placeholder from an earlier call and removes it, so repeated calls
        // replace the overlay rather than stack it.
        if (contentView.getChildCount() > 1) {
            contentView.removeViewAt(1);
        }
        View statusBarView = createStatusBarView(activity, alpha, barColor);
        // Appended last, so it draws over the content's earlier children.
        contentView.addView(statusBarView);
    }

    public static int applyAlpha(int color, int alpha) {
        // Darkens rather than blends: each of the three low bytes is scaled by 1 - alpha/255, and
        // the result is fully opaque. With alpha 112, a byte of 255 becomes (int)(255 * 0.5608 +
        // 0.5) = 143. Alpha 0 keeps the bytes, and 255 gives black.
        float alphaPercent = 1f - alpha / 255f;
        int red = color & 0xff;
        int green = (color >> 8) & 0xff;
        int blue = (color >> 16) & 0xff;
        red = (int) (red * alphaPercent + 0.5);
        green = (int) (green * alphaPercent + 0.5);
        blue = (int) (blue * alphaPercent + 0.5);
        return (0xFF << 24) | (blue << 16) | (green << 8) | red;
    }

    public static View createStatusBarViewWithId(Activity activity, int color) {
        View statusBarView = new View(activity);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        statusBarView.setBackgroundColor(color);
        // The fixed id lets setDrawerStatusBarColorAlpha find and recolor this view instead of
        // inserting another.
        statusBarView.setId(R.id.status_bar_view_id);
        return statusBarView;
    }

    public static View createAlphaStatusBarView(Activity activity, int color, int alpha) {
        View statusBarView = new View(activity);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        statusBarView.setBackgroundColor(applyAlpha(color, alpha));
        return statusBarView;
    }

    public static View createStatusBarView(Activity activity, int alpha, int color) {
        View statusBarView = new View(activity);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        // A color of 0 gives a black bar; otherwise the color's own alpha is replaced by the given
        // one.
        if (color == 0) {
            statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            statusBarView.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }
        return statusBarView;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Returns 0 unless the system bool reports a navigation bar and the system dimension
        // exists.
        if (hasNavigationBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -404) {
            return cachedStatusBarHeight;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = context.getResources().getDimensionPixelSize(resourceId);
        if (result == 0) {
            // Falls back to 25dp, which is 69 px at density 2.75 after rounding.
            result = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0F, context.getResources().getDisplayMetrics()));
        }
        // Cached from the first context passed in and returned to all later callers.
        cachedStatusBarHeight = result;
        return result;
    }

    public static boolean hasNavigationBar(Context context) {
        if (context == null) {
            return false;
        }

        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");

        if (resourceId > 0) {
            // A missing system resource counts as no navigation bar.
            return res.getBoolean(resourceId);
        }
        return false;

    }

    public static boolean isSupported() {
        return true;
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int statusColor) {
        setTranslucentStatusBar(activity, statusColor, defaultAlpha);
    }

    public static void setTranslucentStatusBar(Activity activity, @ColorInt int statusColor, int alpha) {
        if (isSupported()) {
            try {
                // The window must draw system bar backgrounds and drop the translucent flag for
                // setStatusBarColor to take effect.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The bar gets an opaque, darkened color rather than a translucent one, because
                // applyAlpha returns full opacity.
                activity.getWindow().setStatusBarColor(applyAlpha(statusColor, alpha));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public static void setDrawerStatusBarColor(Activity activity, DrawerLayout drawerLayout, int color) {

        setDrawerStatusBarColorAlpha(activity, drawerLayout, color, defaultAlpha);
    }

    public static void setDrawerStatusBarColorAlpha(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Expects the drawer layout's first child to be a ViewGroup holding the main content, and
        // its second child to be the drawer panel.
        ViewGroup contentView = (ViewGroup) drawerLayout.getChildAt(0);
        View statusBarView = contentView.getChildAt(0);
        // Reuses a bar view already at index 0, so calling again only recolors it.
        if (statusBarView != null && statusBarView.getId() == R.id.status_bar_view_id) {
            statusBarView.setBackgroundColor(color);
        } else {
            contentView.addView(createStatusBarViewWithId(activity, color), 0);
        }
        // A LinearLayout already stacks the bar above the content. In other layouts the views
        // overlap, so the child after the bar is pushed down by the status bar height instead.
        // Setting this padding also sets its left, right and bottom padding to 0.
        if (!(contentView instanceof LinearLayout) && contentView.getChildAt(1) != null) {
            contentView.getChildAt(1)
                    .setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
        ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);

        // Switched off so the system adds no inset padding on top of the bar view and the padding
        // set here.
        drawerLayout.setFitsSystemWindows(false);
        contentView.setFitsSystemWindows(false);
        contentView.setClipToPadding(true);
        drawer.setFitsSystemWindows(false);

        // Also lays a black overlay of the given alpha over the activity content.
        addStatusBarPlaceholder(activity, alpha, 0);
    }

    public static void setDrawerStatusBar(Activity activity, DrawerLayout drawerLayout, int color) {
        // Alpha 0 makes that overlay fully transparent, so only the colored bar view shows.
        setDrawerStatusBarColorAlpha(activity, drawerLayout, color, 0);
    }

    public static void setViewPaddingTop(Activity activity, int resId) {
        View targetView = activity.findViewById(resId);
        if (targetView != null) {
            // Sets any left, right and bottom padding to 0.
            targetView.setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
    }

    public static void setContentFitsSystemWindows(Activity activity) {
        ViewGroup contentView = (ViewGroup) (((ViewGroup) activity
                .findViewById(android.R.id.content)).getChildAt(0));
        // Applies to the first child of the activity content, which must be a ViewGroup.
        contentView.setFitsSystemWindows(true);
        contentView.setClipToPadding(true);
    }

    public static void setStatusBarTransparent(@NonNull Activity activity, @IdRes int contentViewId) {

        //Window需要去掉半透明状态栏
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Lets the layout extend under a still-visible status bar; the padding applied at the end
        // keeps the given view below it.
        decorView.setSystemUiVisibility(flag);
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        window.setStatusBarColor(Color.TRANSPARENT);

        setViewPaddingTop(activity, contentViewId);
    }


    public static void setWindowTransparentStatus(@NonNull Window window) {
        // Returns without changes for a null window or one without a decor view.
        if (window == null || window.getDecorView() == null) {
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setDrawerTransparent(Activity activity, DrawerLayout drawerLayout) {
        setDrawerTransparentWithPadding(activity, drawerLayout, defaultAlpha);
    }

    public static void setDrawerTransparentWithPadding(Activity activity, DrawerLayout drawerLayout, int alpha) {
        setDrawerTransparentFlags(activity, drawerLayout);
        // Uses the same flags as the drawer color path, then adds a black overlay of the given
        // alpha; no colored bar view is inserted.
        addStatusBarPlaceholder(activity, alpha, 0);
    }

    public static void setDrawerTransparentFlags(Activity activity, DrawerLayout drawerLayout) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        ViewGroup contentView = (ViewGroup) drawerLayout.getChildAt(0);
        if (!(contentView instanceof LinearLayout) && contentView.getChildAt(1) != null) {
            contentView.getChildAt(1).setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
        ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);

        drawerLayout.setFitsSystemWindows(false);
        contentView.setFitsSystemWindows(false);
        contentView.setClipToPadding(true);
        drawer.setFitsSystemWindows(false);
    }

    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // The window attributes are read, changed and written back so that only the given bits
            // change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
