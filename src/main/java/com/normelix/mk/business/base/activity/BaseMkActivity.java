/*
 * Base activity that styles the status bar and sets up a toolbar each time content is set. Each
 * setContentView overload first runs prepareContentView, which applies the status-bar color and
 * text style unless isStatusBarEnabled returns false. It then sets the content and runs init to
 * build the toolbar helper, so toolbarHelper and toolbar stay null until content has been set.
 * Subclasses change behaviour through the overridable boolean and color hooks. Title, subtitle and
 * menu calls go to the helper or toolbar once they exist.
 */
package com.normelix.mk.business.base.activity;

import app.ui.ToolbarHelper;
import app.util7.StatusBarUtil;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper;

import device.info2.DeviceInfo3;

import app.ui.res.UiUtils;

/**
 * 公共Activity基类
 */

public class BaseMkActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Created by initToolbar, so it is null until a setContentView overload has run.
     */
    public ToolbarHelper toolbarHelper;
    public Toolbar toolbar;

    public boolean isStatusBarEnabled() {
        return true;
    }

    public boolean isLightStatusBar() {
        return true;
    }

    /**
     * Light style gives white and any other style gives colorPrimaryDark, so overriding
     * isLightStatusBar changes both the color and the text style that applyStatusBarStyle picks.
     */
    public int getStatusBarColor() {
        if (isLightStatusBar()) {
            return getResources().getColor(com.normelix.mk.business.R.color.white);
        }
        return getResources().getColor(com.normelix.mk.business.R.color.colorPrimaryDark);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    public void applyStatusBarStyle() {
        if (!isStatusBarEnabled()) return;
        setStatusBarStyle(getStatusBarColor(), isLightStatusBar());
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before init the helper is null and only the framework title is set.
        if (toolbarHelper != null) {
            toolbarHelper.setTitle(title);
        }
        super.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        if (toolbarHelper != null) {
            toolbarHelper.setTitleRes(titleId);
        }
        super.setTitle(titleId);
    }

    public void initToolbar() {
        // A navigation click hides the soft keyboard and then calls onBackPressed, going through
        // onBackClick so subclasses can replace the back action.
        toolbarHelper = ToolbarHelper.fromActivity(this, new View.OnClickListener() {
            @Override
            @MATInstrumented
            public void onClick(View v) {
                AutoTrackerHelper.trackViewOnClick(v);
                onBackClick();
            }
        });
        toolbar = toolbarHelper.getToolbar();
        // When a subclass returns false from hasBackNavigation, the navigation icon resource is
        // set to 0.
        if (!hasBackNavigation() && toolbar != null) {
            toolbarHelper.setNavigationIconRes(0);
        }
    }

    public boolean hasBackNavigation() {
        return true;
    }

    public void onBackClick() {
        UiUtils.hideKeyboard(this);
        onBackPressed();
    }

    public void addTitle(String title) {
        addTitleWithColor(title, getResources().getColor(com.normelix.mk.business.R.color.colorPrimaryDark));
    }

    public void addTitleWithColor(String title, int color) {
        // The default size 18 goes to TextView.setTextSize, which reads it as scaled pixels.
        addTitleWithStyle(title, color, 18);
    }

    public void addTitleWithStyle(String title, int color, int textSize) {
        TextView tv = new TextView(this);
        tv.setTextSize(textSize);
        tv.setTextColor(color);
        tv.setText(title);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // getToolbar is null before content is set, so this must only be called after
        // setContentView.
        getToolbar().addView(tv, params);
    }

    /**
     * 设置状态栏颜色及文字样式
     *
     * @param color      背景颜色
     * @param lightStyle true白底黑字，false黑底白字
     */
    public void setStatusBarStyle(int color, boolean lightStyle) {
        // Both branches make the same translucent call and differ only in text mode. For example,
        // lightStyle true calls setLightStatusBar(false), which sets
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons on the light background.
        if (lightStyle) {
            StatusBarUtil.setTranslucentStatusBar(this, color, 0);
            setLightStatusBar(false);
        } else {
            StatusBarUtil.setTranslucentStatusBar(this, color, 0);
            setLightStatusBar(true);
        }
    }

    public void setLightStatusBar(boolean light) {
        View decor = getWindow().getDecorView();
        if (decor != null) {
            int ui = decor.getSystemUiVisibility();
            // true clears the light-status-bar flag and false sets it. The same value is then
            // passed to setStatusBarDarkText.
            if (light) {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(ui);
        }
        setStatusBarDarkText(light);
    }

    public void setSubtitle(CharSequence subtitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    /**
     * 同步设置厂商状态栏的字体模式
     */
    public void setStatusBarDarkText(boolean black) {
        // The argument is inverted. Trace: setLightStatusBar(false) sets the light flag and then
        // calls this with false, which turns MIUI dark mode on.
        if (black) {
            DeviceInfo3.setMiuiStatusBarDarkMode(this, false);
        } else {
            DeviceInfo3.setMiuiStatusBarDarkMode(this, true);
        }
    }

    public BaseMkActivity self() {
        return this;
    }

    public void init() {
        initToolbar();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The status-bar style is applied before the content is set and the toolbar is built after
        // it, so init runs against the new content.
        prepareContentView();
        super.setContentView(layoutResID);
        init();
    }

    @Override
    public void setContentView(View view) {
        prepareContentView();
        super.setContentView(view);
        init();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        prepareContentView();
        super.setContentView(view, layoutParams);
        init();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false for every item, so no click is consumed here.
        return false;
    }

    public MenuItem addMenuItem(String menuText, @DrawableRes int iconRes, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        if (toolbarHelper != null) {
            // Every item is added with order 0. Returns null when no helper has been built yet.
            return toolbarHelper.addMenuItem(0, menuText, iconRes, onMenuItemClickListener);
        }
        return null;
    }

    public void prepareContentView() {
        applyStatusBarStyle();
    }

    public void clearMenu() {
        if (toolbarHelper != null) {
            toolbarHelper.clearMenu();
        }
    }
}
