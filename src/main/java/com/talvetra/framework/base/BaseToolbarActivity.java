/*
 * Sets the status bar color and icon style and builds a toolbar whenever content is set. Each
 * setContentView overload applies the status bar first, inflates the content, then init creates
 * the toolbar through ToolbarHelper, so toolbar and toolbarHelper stay null until content is set.
 * Subclasses steer the result through isStatusBarEnabled, isLightStatusBar and
 * isNavigationIconEnabled.
 */
package com.talvetra.framework.base;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import com.talvetra.autotracker.android.sdk.AutoTracker;
import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.framework.swipeback.BaseSwipeBackActivity;
import com.talvetra.mmutil.UIUtils;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.ui.framework.R;

import toolbar.ToolbarHelper;
import util.ActivityUtil;
import util.StatusBarUtil;

public class BaseToolbarActivity extends BaseSwipeBackActivity implements Toolbar.OnMenuItemClickListener {

    public ToolbarHelper toolbarHelper;
    public Toolbar toolbar;

    /**
     * Returns null when the toolbar helper has not been created yet.
     */
    public MenuItem addMenuItem(String s, @DrawableRes int resId, MenuItem.OnMenuItemClickListener listener) {
        if (toolbarHelper != null) {
            return toolbarHelper.addMenuItem(0, s, resId, listener);
        }
        return null;
    }

    public void initStatusBar() {
        applyStatusBar();
    }


    public void releaseToolbar() {
        if (toolbarHelper != null) {
            toolbarHelper.release();
        }
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Picks the color resource from isLightStatusBar; with the default of true it uses
     * status_bar_color_light.
     */
    public int getStatusBarColor() {
        if (isLightStatusBar()) {
            return getResources().getColor(R.color.status_bar_color_light);
        } else {
            return getResources().getColor(R.color.status_bar_color_dark);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }


    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    public void applyStatusBar() {
        if (!isStatusBarEnabled()) {
            Log4Android.getInstance().debug("alex-----不设置状态栏");
            return;
        }
        applyStatusBarStyle(getStatusBarColor(), isLightStatusBar());
    }

    public void initToolbar() {

        toolbarHelper = ToolbarHelper.create(this, new View.OnClickListener() {

            @Override
            @MATInstrumented
            public void onClick(View v) {
                AutoTracker.trackViewClick(v);
                onNavigationClick();
            }
        });
        toolbar = toolbarHelper.getToolbar();
        // Passing 0 removes the navigation icon when a subclass disables it.
        if (!isNavigationIconEnabled() && toolbar != null) {
            toolbarHelper.setNavigationIcon(0);
        }

    }

    public boolean isLightStatusBar() {
        return true;
    }

    public boolean isNavigationIconEnabled() {
        return true;
    }

    /**
     * Routing the navigation click through onBackPressed applies any subclass back handling to the
     * toolbar button too.
     */
    public void onNavigationClick() {
        ActivityUtil.prepareBack(this);
        onBackPressed();
    }

    public void setToolbarTitle(String title) {
        setToolbarTitleWithColor(title, getResources().getColor(R.color.colorPrimaryDark));
    }

    public void setToolbarTitleWithColor(String title, int color) {
        addToolbarText(title, color, 18);
    }

    /**
     * Adds a new centered TextView on every call, so repeated calls stack views; size is in sp,
     * and getToolbar must be non-null, which needs content set first.
     */
    public void addToolbarText(String text, int color, int size) {
        TextView textView = new TextView(this);
        textView.setTextSize(size);
        textView.setTextColor(color);
        textView.setText(text);

        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        getToolbar().addView(textView, layoutParams);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }


    /**
     * The flag is inverted on the way down: light true calls setDecorLightStatus(false), which
     * sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and then asks applyStatusBarMode(false) for dark icons.
     */
    public void applyStatusBarStyle(int color, boolean light) {
        if (light) {
            StatusBarUtil.setColor(this, color, 0);
            setDecorLightStatus(false);
        } else {
            StatusBarUtil.setColor(this, color, 0);
            setDecorLightStatus(true);
        }
    }

    public void setDecorLightStatus(boolean isLightStatusBar) {
        final View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // Only the light-status-bar bit is cleared or set; the other visibility flags are
            // kept.
            int vis = decorView.getSystemUiVisibility();
            if (isLightStatusBar) {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);

        }
        applyStatusBarMode(isLightStatusBar);
    }

    public void setToolbarSubtitle(CharSequence s) {
        if (toolbar != null) {
            toolbar.setSubtitle(s);
        }
    }

    /**
     * darkmode true asks for light icons and false for dark icons.
     */
    public void applyStatusBarMode(boolean darkmode) {
        if (darkmode) {
            UIUtils.setStatusBarDarkIcons(this, false);
        } else {
            UIUtils.setStatusBarDarkIcons(this, true);
        }
    }

    public void init() {
        initToolbar();

    }


    /**
     * The status bar is styled before the content is inflated, and init runs after it so the
     * toolbar is built once the layout is in place.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        initStatusBar();
        super.setContentView(layoutResID);
        init();
    }

    /**
     * The title goes to the toolbar helper when it exists and to the activity either way.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (toolbarHelper != null) {
            toolbarHelper.setTitle(title);
        }
        super.setTitle(title);

    }

    @Override
    public void setContentView(View view) {
        initStatusBar();
        super.setContentView(view);
        init();
    }

    @Override
    public void setTitle(int titleId) {
        if (toolbarHelper != null) {
            toolbarHelper.setTitle(titleId);
        }
        super.setTitle(titleId);

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        initStatusBar();
        super.setContentView(view, params);
        init();
    }

}
