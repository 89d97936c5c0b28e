/*
 * Wraps an optional app bar view and an AndroidX Toolbar so a screen can change title, colours,
 * visibility, background and action menu through one object. Three factories fill the two fields:
 * from given views, or by looking up appbar_id and toolbar_id in an activity or a fragment. Most
 * setters do nothing when the view they need is missing. Background changes go to the app bar when
 * present and otherwise fall back to the toolbar. Inflating a menu replaces the existing one and
 * then notifies the optional MenuInflatedListener.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.normelix.mk.business.R;
import com.normelix.mk.business.base.activity.BaseMkActivity;
import com.normelix.mk.business.base.fragment.BaseMkFragment;
import com.normelix.mk.business.widget.CompatAppbarLayout;

public class ToolbarHelper {

    public interface MenuInflatedListener {
        void onMenuInflated();
    }

    public View appBar;
    public Toolbar toolbar;
    public MenuInflatedListener menuListener;

    public static ToolbarHelper fromViews(View appBar, Toolbar toolbar) {
        ToolbarHelper tb = new ToolbarHelper();
        tb.appBar = appBar;
        tb.toolbar = toolbar;
        return tb;
    }

    /**
     * The activity itself is installed as the toolbar's menu item click listener. App bar
     * scrolling is enabled only when a toolbar is found.
     */
    public static ToolbarHelper fromActivity(BaseMkActivity activity, View.OnClickListener navigation) {
        ToolbarHelper tb = new ToolbarHelper();
        View appBar = activity.findViewById(R.id.appbar_id);
        View toolbar = activity.findViewById(R.id.toolbar_id);
        if (toolbar != null) {
            Toolbar v = (Toolbar) toolbar;
            v.setOnMenuItemClickListener(activity);
            if (navigation != null)
                v.setNavigationOnClickListener(navigation);
            tb.toolbar = v;
            // The app bar is assigned first so setAppBarScrollEnabled can see it.
            tb.appBar = appBar;
            tb.enableAppBarScroll();
        }
        // Keeps the app bar even when no toolbar was found, so background and visibility calls
        // still reach it.
        if (appBar != null) {
            tb.appBar = appBar;
        }
        return tb;
    }

    /**
     * Unlike fromActivity, this attaches no listeners and leaves scrolling untouched. A view is
     * kept only if it has the expected type.
     */
    public static ToolbarHelper fromFragment(BaseMkFragment fragment) {
        ToolbarHelper tb = new ToolbarHelper();
        View appBar = fragment.findViewById2(R.id.appbar_id);
        View toolbar = fragment.findViewById2(R.id.toolbar_id);
        if (appBar != null && appBar instanceof CompatAppbarLayout) {
            tb.appBar = appBar;
        }
        if (toolbar != null && toolbar instanceof Toolbar) {
            tb.toolbar = (Toolbar) toolbar;
        }
        return tb;
    }

    public void setTitleColor(@ColorInt int color) {
        if (toolbar != null) toolbar.setTitleTextColor(color);
    }

    public void setSubtitle(CharSequence subtitle) {
        if (toolbar != null) toolbar.setSubtitle(subtitle);
    }

    public void setSubtitleColor(@ColorInt int color) {
        if (toolbar != null) toolbar.setSubtitleTextColor(color);
    }

    public void setMenuInflatedListener(MenuInflatedListener listener) {
        this.menuListener = listener;
    }

    /**
     * Requires a non-null toolbar when a listener is given. A null listener leaves the current one
     * in place.
     */
    public void setNavigationClickListener(View.OnClickListener listener) {
        if (listener != null)
            toolbar.setNavigationOnClickListener(listener);
    }

    public void setTitleRes(@StringRes int res) {
        if (toolbar != null) toolbar.setTitle(res);
    }

    public void setTitle(CharSequence title) {
        if (toolbar != null) toolbar.setTitle(title);
    }

    /**
     * Clamps the value to 0..255, so 300 becomes 255 and -5 becomes 0. mutate() gives this view
     * its own drawable state, so other views sharing the same drawable keep their alpha.
     */
    public void setBackgroundAlpha(int value) {
        View target = this.appBar != null ? this.appBar : this.toolbar;
        if (target != null) {
            Drawable back = target.getBackground();
            if (back != null) {
                if (value >= 255) value = 255;
                if (value <= 0) value = 0;
                back.mutate().setAlpha(value);
            }

        }
    }

    public void setBackgroundColor(@ColorInt int mask) {
        if (appBar != null) {
            appBar.setBackgroundColor(mask);
        } else if (toolbar != null) {
            toolbar.setBackgroundColor(mask);
        }
    }

    /**
     * Visibility is only set when it differs, which avoids needless calls.
     */
    public void show() {
        if (appBar != null && appBar.getVisibility() != View.VISIBLE)
            appBar.setVisibility(View.VISIBLE);
        if (toolbar != null && toolbar.getVisibility() != View.VISIBLE)
            toolbar.setVisibility(View.VISIBLE);
    }

    public void setAppBarScrollEnabled(boolean enabled) {
        if (appBar != null && appBar instanceof CompatAppbarLayout) {
            ((CompatAppbarLayout) appBar).setScrollEnabled(enabled);
        }
    }

    @Nullable
    public MenuItem addMenuItem(int itemId, CharSequence title, @DrawableRes int icon, MenuItem.OnMenuItemClickListener listener) {
        return addMenuItemOrdered(itemId, title, icon, listener, Menu.NONE);
    }

    /**
     * Returns null without a toolbar. The icon is set only for a positive resource id, and the
     * item is always shown as an action button rather than in the overflow.
     */
    @Nullable
    public MenuItem addMenuItemOrdered(int itemId, CharSequence title, @DrawableRes int icon,
                                       MenuItem.OnMenuItemClickListener listener, int order) {
        if (toolbar != null) {
            MenuItem item = toolbar.getMenu().add(Menu.NONE, itemId == 0 ? Menu.NONE : itemId, order == 0 ? Menu.NONE : order, title);
            if (listener != null)
                item.setOnMenuItemClickListener(listener);
            if (icon > 0)
                item.setIcon(icon);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            return item;
        }
        return null;
    }

    public void clearMenu() {
        if (toolbar != null)
            toolbar.getMenu().clear();
    }

    /**
     * Requires a non-null toolbar. The icon is cleared unless visible is true and the resource id
     * is positive.
     */
    public void setNavigationIconIf(boolean visible, @DrawableRes int iconResId) {
        if (visible && iconResId > 0) {
            toolbar.setNavigationIcon(iconResId);
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    public MenuItem findMenuItem(@IdRes int resId) {
        if (toolbar != null) {
            return toolbar.getMenu().findItem(resId);
        }
        return null;
    }

    public View getAppBar() {
        return appBar;
    }

    public Menu getMenu() {
        if (toolbar != null) {
            return toolbar.getMenu();
        }
        return null;
    }

    public ActionMenuItemView findActionView(int resId) {
        if (toolbar != null) {
            return (ActionMenuItemView) toolbar.findViewById(resId);
        }
        return null;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * GONE removes the views from layout, so content below moves up. show() restores VISIBLE.
     */
    public void hide() {
        if (appBar != null && appBar.getVisibility() != View.GONE)
            appBar.setVisibility(View.GONE);
        if (toolbar != null && toolbar.getVisibility() != View.GONE)
            toolbar.setVisibility(View.GONE);
    }

    /**
     * Clearing first stops repeated calls from appending duplicate items. The click listener is
     * replaced each time, and passing null removes it.
     */
    public void inflateMenu(@MenuRes int menuRes, @Nullable Toolbar.OnMenuItemClickListener listener) {
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.inflateMenu(menuRes);
            toolbar.setOnMenuItemClickListener(listener);
            if (this.menuListener != null) {
                this.menuListener.onMenuInflated();
            }
        }
    }

    public final void enableAppBarScroll() {
        setAppBarScrollEnabled(true);
    }

    public boolean isOverflowPending() {
        if (toolbar != null) {
            return toolbar.isOverflowMenuShowPending();
        }
        return false;
    }

    public void setBackgroundColorValue(int colorValue) {
        if (appBar != null) {
            appBar.setBackgroundColor(colorValue);
        } else if (toolbar != null) {
            toolbar.setBackgroundColor(colorValue);
        }
    }

    public void setBackgroundResource(@DrawableRes int drawableValue) {
        if (appBar != null) {
            appBar.setBackgroundResource(drawableValue);
        } else if (toolbar != null) {
            toolbar.setBackgroundResource(drawableValue);
        }
    }

    /**
     * Keeps the current start inset and changes only the end side. setContentInsetStart does the
     * reverse.
     */
    public void setContentInsetEnd(int value) {
        if (toolbar != null)
            toolbar.setContentInsetsRelative(toolbar.getContentInsetStart(), value);
    }

    public void setContentInsetStart(int value) {
        if (toolbar != null)
            toolbar.setContentInsetsRelative(value, toolbar.getContentInsetEnd());
    }

    /**
     * When the item's action view is a TextView, the text goes there and the item's title is left
     * as it was.
     */
    public void setMenuItemTitle(int itemId, String text) {
        if (toolbar != null && toolbar.getMenu() != null) {
            MenuItem item = toolbar.getMenu().findItem(itemId);
            if (item == null)
                return;

            View actionView = item.getActionView();
            if (actionView != null && actionView instanceof TextView) {
                ((TextView) actionView).setText(text);
                return;
            }
            item.setTitle(text);
        }
    }

    public void setMenuItemTextColor(int itemId, @ColorInt int color) {
        if (toolbar != null && toolbar.getMenu() != null) {
            MenuItem item = toolbar.getMenu().findItem(itemId);
            applyMenuItemTextColor(item, color);
        }
    }

    /**
     * Looks up the rendered view by the item's id. Nothing happens unless the toolbar currently
     * holds an ActionMenuItemView with that id.
     */
    public void applyMenuItemTextColor(MenuItem item, @ColorInt int color) {
        if (item != null && toolbar != null) {
            View actionView = toolbar.findViewById(item.getItemId());
            if (actionView instanceof ActionMenuItemView) {
                ((ActionMenuItemView) actionView).setTextColor(color);
            }
        }
    }

    public void setMenuItemVisible(@IdRes int itemId, boolean visible) {
        if (toolbar != null) {
            MenuItem item = toolbar.getMenu().findItem(itemId);
            if (item == null)
                return;

            item.setVisible(visible);
        }
    }

    /**
     * Requires a non-null toolbar. A zero or negative id removes the navigation icon.
     */
    public void setNavigationIconRes(@DrawableRes int resId) {
        if (resId <= 0) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(resId);
        }
    }

    public void setNavigationIcon(Drawable logo) {
        if (toolbar != null)
            toolbar.setNavigationIcon(logo);
    }
}
