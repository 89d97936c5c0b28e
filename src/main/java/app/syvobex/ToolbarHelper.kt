/*
 * Configures an AppCompat Toolbar for a page shown in an MKWebView. bindToolbar reads
 * underscore-prefixed query parameters of the page URL to set window and color behavior.
 * updateMenu shows a single text menu item whose click calls back into the web view, and
 * applyColorScheme restyles the bar. The helper keeps state across these calls: the one menu item,
 * its title, the menu payload, the last menu text color and the ui mode. updateMenu and
 * applyColorScheme post their work through MainThreadRunner, while bindToolbar runs directly on
 * the caller's thread.
 */
package app.syvobex

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import app.localfile.UrlChecker
import app.thread.MainThreadRunner
import app.ui.WindowUtils
import app.ui.parseArgbColor
import app.ui.unwrapRedirectUrl
import com.normelix.mk.business.R
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.autotracker.android.sdk.MATInstrumented
import webtoolbar.ToolbarColorScheme
import webtoolbar.ToolbarMenuInfo
import ui.popup.MenuItemData

open class ToolbarHelper @JvmOverloads constructor(var webView: MKWebView? = null) {
    /**
     * The single text item shown in the toolbar, or null when none is shown.
     */
    private var menuItem: MenuItem? = null
    /**
     * Menu payload from the last updateMenu; while non-null, a click does not call the web view.
     */
    private var items: ArrayList<MenuItemData>? = null
    private var title: String? = null
    /**
     * Last menu text color set by a color scheme; -404 means no color has been set yet.
     */
    private var textColor = -404
    /**
     * 1 selects white text and icons; any other value uses the light-bar colors.
     */
    private var uiMode = 0

    /**
     * An id or order of 0 is mapped to Menu.NONE, an icon is set only for a positive resource id,
     * and the item is always shown as an action.
     */
    fun addMenuItem(
        toolbar: Toolbar, id: Int, title: CharSequence?, @DrawableRes iconId: Int,
        listener: MenuItem.OnMenuItemClickListener?, order: Int
    ): MenuItem? {
        val menuItem = toolbar.menu.add(
            Menu.NONE, if (id == 0) Menu.NONE else id,
            if (order == 0) Menu.NONE else order, title
        )
        if (listener != null) {
            menuItem.setOnMenuItemClickListener(listener)
        }
        if (iconId > 0) {
            menuItem.setIcon(iconId)
        }
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return menuItem
    }

    fun clearMenu(toolbar: Toolbar) {
        // Acts only while the helper holds a menu item; then it hides that item and clears every
        // item on the toolbar menu.
        if (menuItem != null) {
            hideMenuItem()
            menuItem = null
            toolbar.menu.clear()
        }
    }

    fun bindToolbar(
        activity: AppCompatActivity?, url: String?,
        toolbar: Toolbar, webView: MKWebView?, wholeLayout: ViewGroup?
    ) {
        if (activity == null) {
            return
        }
        // The URL is unwrapped first so the query parameters are read from the target page.
        val fullUrl = unwrapRedirectUrl(url)
        try {
            toolbar.setVisibility(View.VISIBLE)
            activity.setSupportActionBar(toolbar)
            activity.getSupportActionBar()?.setDisplayShowHomeEnabled(false)
            setBackNavigation(activity, toolbar)
            val uri = Uri.parse(fullUrl)
            val host = uri.getHost()
            // _resize=true makes the window resize when the soft keyboard opens.
            if (uri.getBooleanQueryParameter("_resize", false)) {
                activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            }
            // Back navigation and the resize flag are already applied; an invalid host only skips
            // the color styling below.
            if (!UrlChecker.isValid(host)) {
                return
            }
            val uiModeParam = uri.getQueryParameter("_ui_mode")
            val acModeParam = uri.getQueryParameter("_ac_mode")
            // _ac_mode=1 makes the web view and layout transparent; any other value gives the
            // layout a white background.
            if (!TextUtils.isEmpty(acModeParam)
                && "1" == acModeParam
            ) {
                webView?.setBackgroundColor(0)
                wholeLayout?.setBackgroundColor(0)
            } else if (wholeLayout != null) {
                wholeLayout.setBackgroundColor(Color.WHITE)
            }
            val ui_mode = if (TextUtils.isEmpty(uiModeParam)) "0" else uiModeParam
            val uiBgParam = uri.getQueryParameter("_ui_bg")
            // Only a six-character _ui_bg is used, for example ff8800 becomes #ff8800 for the
            // status bar and toolbar.
            if (!TextUtils.isEmpty(uiBgParam) && uiBgParam != null && uiBgParam.length == 6) {
                // A non-numeric _ui_mode throws here, and the catch below abandons the remaining
                // styling.
                val mode = ui_mode?.toInt()
                val color =
                    Color.parseColor(if (uiBgParam.startsWith("#")) uiBgParam else "#$uiBgParam")
                WindowUtils.setStatusBarColor(activity.getWindow(), color)
                toolbar.setNavigationIcon(R.drawable.ic_mk_inner_toolbar_back_white_24dp)
                toolbar.setBackgroundColor(color)
                // Stored so updateMenu later picks white menu text in mode 1.
                uiMode = mode ?: 0
                if (mode == 1) {
                    toolbar.setTitleTextColor(Color.WHITE)
                    WindowUtils.setLightStatusBar(activity.getWindow(), false)
                } else {
                    WindowUtils.setLightStatusBar(activity.getWindow(), true)
                    toolbar.setTitleTextColor(
                        activity.getResources().getColor(R.color.mk_inner_toolbar_title_color)
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reports the click to AutoTrackerHelper, then finishes the activity.
     */
    private class BackClickListener constructor(private val activity: Activity) :
        View.OnClickListener {
        @MATInstrumented
        override fun onClick(v: View?) {
            AutoTrackerHelper.onViewClick(v)
            activity.finish()
        }
    }

    fun setBackNavigation(activity: Activity, toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener(BackClickListener(activity))
    }

    fun clearWebView() {
        webView = null
    }

    fun hideMenuItem() {
        // The listener is removed and the item hidden before the reference is dropped, so the old
        // item stays inert.
        menuItem?.setOnMenuItemClickListener(null)
        menuItem?.setVisible(false)
        menuItem = null
    }

    open fun setMenuItemTextColor(
        toolbar: Toolbar,
        item: MenuItem?,
        @ColorInt color: Int
    ) {
        if (item == null) {
            return
        }
        // The item's view is looked up by its id; only an ActionMenuItemView gets the color, any
        // other view is left unchanged.
        val view = toolbar.findViewById<View>(item.getItemId())
        if (view is ActionMenuItemView) {
            view.setTextColor(color)
        }
    }

    /**
     * 修改工具栏样式
     * 传入的colors可能为空
     */
    fun applyColorScheme(
        activity: AppCompatActivity?,
        toolbar: Toolbar,
        scheme: ToolbarColorScheme?
    ) {
        if (activity == null) {
            return
        }
        // The restyling is posted as a task, so it runs after the current call returns.
        MainThreadRunner.post(
            ToolbarStyleTask(
                activity,
                this,
                scheme,
                toolbar
            )
        )
    }

    fun updateMenu(activity: AppCompatActivity?, toolbar: Toolbar, menuInfo: ToolbarMenuInfo?) {
        if (activity == null) {
            return
        }
        MainThreadRunner.post(Runnable {
            // A null menuInfo leaves the current menu untouched.
            if (menuInfo == null) {
                return@Runnable
            }
            // The previous item is hidden and its reference dropped before the new state is
            // applied.
            hideMenuItem()
            if (menuInfo.isClear()) {
                items = null
                return@Runnable
            }
            // Stored before the text check, so a payload without text still disables the web view
            // callback.
            items = menuInfo.items()
            val content = menuInfo.text()
            val menuTitle = menuInfo.title()
            // Both the item text and the callback title are required to show an item.
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(menuTitle)) {
                return@Runnable
            }
            title = menuTitle
            if (menuItem == null) {
                menuItem = addMenuItem(
                    toolbar,
                    R.id.mk_inner_toolbar_single_menu_id,
                    content, 0,
                    clickListener, 0
                )
                // A color from an earlier scheme wins; otherwise mode 1 gives white and other
                // modes a fixed color.
                if (textColor != -404) {
                    setMenuItemTextColor(toolbar, menuItem, textColor)
                } else {
                    setMenuItemTextColor(
                        toolbar, menuItem,
                        if (uiMode == 1) Color.WHITE
                        else -0x69696a
                    )
                }
            } else {
                menuItem?.let { menuItem ->
                    menuItem.setVisible(true)
                    menuItem.setTitle(content)
                    menuItem.setOnMenuItemClickListener(clickListener)
                }
            }
        })
    }

    /**
     * Calls the web view with the stored title only when no items payload is set; returns false,
     * so the click is not reported as consumed.
     */
    private val clickListener = MenuItem.OnMenuItemClickListener {
        if (items == null) {
            if (!TextUtils.isEmpty(title)) {
                webView?.invokeCallback(title, null)
            }
        }
        false
    }

    companion object {
        const val TAG = "MKToolbarHelper"
    }

    /**
     * Applies a ToolbarColorScheme to the toolbar, status bar and menu item. A parsed color of
     * -404 is treated as not given.
     */
    private class ToolbarStyleTask constructor(
        private val activity: AppCompatActivity,
        private val helper: ToolbarHelper,
        private val scheme: ToolbarColorScheme?,
        private val toolbar: Toolbar
    ) : Runnable {
        override fun run() {
            if (scheme != null) {
                val mode = scheme.mode()
                var bgColor: Int =
                    parseArgbColor(scheme.background())
                var titleColor: Int =
                    parseArgbColor(scheme.title())
                var navIconColor: Int =
                    parseArgbColor(scheme.navIcon())
                var menuIconColor: Int =
                    parseArgbColor(scheme.menuIcon())
                // Dark mode applies the background only if one was given and fills missing title
                // and icon colors with white.
                if (mode == 1) {
                    // 深色模式标题、状态栏，应该使用亮色
                    if (bgColor != -404) {
                        WindowUtils.setStatusBarColor(activity.getWindow(), bgColor)
                        toolbar.setBackgroundColor(bgColor)
                    }
                    if (titleColor == -404) {
                        titleColor = Color.WHITE
                    }
                    if (navIconColor == -404) {
                        navIconColor = Color.WHITE
                    }
                    if (menuIconColor == -404) {
                        menuIconColor = Color.WHITE
                    }
                } else if (mode == 0) {
                    if (bgColor == -404) {
                        // 浅色模式标题、状态栏，应该使用深色
                        bgColor = activity.getResources()
                            .getColor(R.color.mk_inner_toolbar_bg_light)
                    }
                    WindowUtils.setStatusBarColor(activity.getWindow(), bgColor)
                    toolbar.setBackgroundColor(bgColor)
                    if (titleColor == -404) {
                        titleColor = activity.getResources()
                            .getColor(R.color.mk_inner_toolbar_title_color)
                    }
                    val grayIconColor: Int = activity.getResources()
                        .getColor(R.color.mk_inner_toolbar_gray_icon_color)
                    if (navIconColor == -404) {
                        navIconColor = grayIconColor
                    }
                    if (menuIconColor == -404) {
                        menuIconColor = grayIconColor
                    }
                }
                // The mode is stored even when it is neither 0 nor 1; in that case only the colors
                // given in the scheme are applied.
                helper.uiMode = mode
                // back
                if (navIconColor != -404) {
                    // The drawable is mutated so the tint does not carry over to other users of
                    // the same resource.
                    val icon = activity.getResources()
                        .getDrawable(R.drawable.ic_mk_inner_toolbar_back_white_24dp)
                        .mutate()
                    icon.setColorFilter(navIconColor, PorterDuff.Mode.SRC_IN)
                    toolbar.setNavigationIcon(icon)
                }
                // 标题
                if (titleColor != -404) {
                    toolbar.setTitleTextColor(titleColor)
                }
                // menu
                if (menuIconColor != -404 && helper.menuItem != null) {
                    helper.setMenuItemTextColor(
                        toolbar, helper.menuItem,
                        menuIconColor
                    )
                    helper.textColor = menuIconColor
                }
            }
        }

    }
}
