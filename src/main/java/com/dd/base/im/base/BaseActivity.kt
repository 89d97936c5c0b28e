/*
 * Gives each screen a view-binding activity with shared theme, status bar, insets, orientation,
 * loading-dialog and view-model handling. onCreate picks a theme through ThemeManager before
 * super.onCreate. It then applies the orientation rule, full-screen flags and status bar color,
 * builds the binding with createBinding, sets it as content (which schedules the window insets)
 * and runs the subclass hooks. ThemeManager's global mode is set while a screen with its own mode
 * is created or resumed, and reset to null when that screen pauses. The loading dialog and the
 * view-model provider are each made on first use and reused for the activity's lifetime.
 */
package com.dd.base.im.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.analytics.ActivityOrientationFixer
import app.analytics.InsetsUtils
import app.analytics.LocaleUtils
import app.analytics.ProgressDialog
import app.context.AppContext
import app.skin.SkinAware
import app.util7.StatusBarUtil
import com.dd.base.log.ShowLogLifecycleObserver
import com.dd.base.theme.ThemeManager
import device.info2.DeviceInfo3
import toast.BaseToast
import showlog.ShowLogData

/**
 * Subclasses supply the binding type VB and implement createBinding and init.
 */
@SkinAware
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Created on the first getActivityViewModel call and reused after, so every lookup goes
     * through this activity's store.
     */
    private var viewModelProvider: ViewModelProvider? = null

    /**
     * A non-null mode is pushed to ThemeManager in onCreate and onResume and cleared in onPause;
     * null leaves the global mode alone and lets useCurrentTheme decide the theme.
     */
    open fun getThemeMode(): ThemeManager.ThemeMode? = null

    // 为 true 时直接使用当前主题，否则在原主题上叠加样式
    open fun useCurrentTheme(): Boolean = false

    /**
     * Set in onCreate from createBinding before setContentView and the hooks, so reading it
     * earlier throws.
     */
    lateinit var binding: VB
    /**
     * Built on first use and then reused for every show, update and dismiss.
     */
    private val dialogLazy = lazy { createLoadingDialog(this) }

    private fun createLoadingDialog(activity: BaseActivity<*>): ProgressDialog {
        return ProgressDialog(activity)
    }

    open fun getLogConfig(): ShowLogData? = null

    /**
     * Adds a lifecycle observer only when getLogConfig returns a value; onCreate calls it last,
     * after init.
     */
    fun addLogObserver() {
        getLogConfig()?.let {
            lifecycle.addObserver(ShowLogLifecycleObserver(it))
        }
    }

    /**
     * Returns SkinAppCompatDelegateImpl.get for this activity on each call, so AppCompat's content
     * and theme handling for this activity go through that delegate.
     */
    override fun getDelegate(): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(this, this)
    }

    open fun setFullScreen() {
        // Dropping translucent status and drawing bar backgrounds lets window.statusBarColor take
        // effect; the layout flags place content under the status bar, with LAYOUT_STABLE keeping
        // insets fixed when bars change.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // Runs last so the color and icon mode are applied on top of the flags just set.
        applyStatusBarColor()
    }

    open fun isInsetsEnabled(): Boolean = true

    /**
     * Defaults pad only the bottom; setContentView calls it with those defaults, and subclasses
     * can switch it off through isInsetsEnabled.
     */
    open fun applyRootInsets(
        rootView: View,
        applyTop: Boolean = false,
        applyBottom: Boolean = true,
        onInsetsConsumed: ((WindowInsetsCompat) -> Unit)? = null
    ) {
        if (isInsetsEnabled()) {
            InsetsUtils.applyWindowInsets(rootView, applyTop, applyBottom, onInsetsConsumed)
        }
    }

    abstract fun init()
    open fun initViewModel() {}
    open fun observeViewModel() {}

    private var observing = false

    /**
     * Registers the view-model observers once per instance: onCreate asks for it before init, so
     * a screen that asks again from init changes nothing.
     */
    fun initObserve(observe: Boolean) {
        if (observe && !observing) {
            observing = true
            observeViewModel()
        }
    }
    open fun onViewReady() {}

    open fun isTransparentStatusBar(): Boolean = true

    /**
     * A subclass returning false gets the same fixed dark color that setDarkStatusBar uses.
     */
    open fun getStatusBarColor(): Int =
        if (isTransparentStatusBar()) Color.TRANSPARENT else Color.parseColor("#1a1b1d")

    open fun onPostInit() {}

    abstract fun createBinding(inflater: LayoutInflater): VB

    fun getLoadingDialog(): ProgressDialog {
        return dialogLazy.value
    }

    fun showProgressDialog(content: String = "") {
        getLoadingDialog().showWithMessage(content)
    }

    fun updateProgressContent(content: String = "") {
        getLoadingDialog().updateMessage(content)
    }

    /**
     * Goes through getLoadingDialog, so calling it before any show still builds the dialog.
     */
    fun dismissProgressDialog() {
        getLoadingDialog().dismiss()
    }

    /**
     * Sets the dark color only where StatusBarUtil supports it, but switches to light icons in
     * every case.
     */
    fun setDarkStatusBar() {
        val colorInt = Color.parseColor("#1a1b1d")
        if (StatusBarUtil.isSupported()) {
            window.statusBarColor = colorInt
        }
        setLightStatusBarIcons(true)
    }
    /**
     * Both branches apply the same color through StatusBarUtil; isDarkShow only picks the icon
     * shade, with true giving dark icons.
     */
    open fun setStatusBarColorWithMode(colorInt: Int, isDarkShow: Boolean) {
        if (isDarkShow) {
            StatusBarUtil.setTranslucentStatusBar(this, colorInt, 0)
            setLightStatusBarIcons(false) // 深色图标
        } else {
            StatusBarUtil.setTranslucentStatusBar(this, colorInt, 0)
            setLightStatusBarIcons(true)  // 浅色图标
        }
    }

    /**
     * lightMode true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives light icons; false sets
     * it for dark icons. Other visibility bits, such as the layout flags from setFullScreen,
     * survive because the current value is edited rather than replaced. The same choice is then
     * passed on to applyStatusBarMode.
     */
    open fun setLightStatusBarIcons(lightMode: Boolean) {
        val decorView = window.decorView
        var vis = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (lightMode) {
            vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        applyStatusBarMode(lightMode)
    }

    /**
     * 调用各设备统一的状态栏图标颜色设置方法
     * @param isDarkMode true表示状态栏图标显示为浅色 false表示显示为深色
     */
    open fun applyStatusBarMode(isDarkMode: Boolean) {
        if (isDarkMode) {
            DeviceInfo3.setMiuiStatusBarDarkMode(this, false)
        } else {
            DeviceInfo3.setMiuiStatusBarDarkMode(this, true)
        }
    }

    /**
     * Always ends with dark icons; a subclass that wants light icons has to call setDarkStatusBar
     * or setStatusBarColorWithMode after this runs.
     */
    fun applyStatusBarColor() {
        val color = getStatusBarColor()
        if (StatusBarUtil.isSupported()) {
            window.statusBarColor = color
        }

        setLightStatusBarIcons(false)
    }

    /**
     * 根视图附加到窗口后再应用 insets
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Insets need an attached view; if it already is attached, they are applied at once and no
        // listener is added.
        view?.let { rootView ->
            if (ViewCompat.isAttachedToWindow(rootView)) {
                applyRootInsets(rootView)
                return
            }
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing itself first makes the listener one-shot, so a later detach and
                    // reattach does not apply the insets again.
                    v.removeOnAttachStateChangeListener(this)
                    applyRootInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context through LocaleUtils before super receives it, so this activity
        // works on the wrapped context.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase))
    }


    /**
     * On 8.0 and 8.1, translucent or floating activities never get an orientation. Once AppContext
     * is initialized, they get a toast there. Before that, the request is silently dropped.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Apart from translucent or floating screens on API 26 and 27, the request always reaches
        // super.
        if (AppContext.initialized) {
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) && ActivityOrientationFixer.isTranslucentOrFloating(this)) {
                BaseToast.show("Only fullscreen opaque activities can request orientation on Android8/8.1 devices")
            } else {
                super.setRequestedOrientation(requestedOrientation)
            }
        } else {
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) && ActivityOrientationFixer.isTranslucentOrFloating(this)) {
                return
            }
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    override fun onPause() {
        // Clearing only when this screen has a mode means a screen without its own mode never
        // touches the global one.
        if (getThemeMode() != null) {
            ThemeManager.setThemeMode(null)
        }
        super.onPause()
    }

    override fun onResume() {
        // Set after super, restoring the mode that onPause cleared when the user returns to this
        // screen.
        super.onResume()

        getThemeMode()?.let { mode ->
            ThemeManager.setThemeMode(mode)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything super wrote, including view and fragment state;
        // only entries a subclass adds after calling super remain.
        outState.clear() // 清除不需要保存的状态
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen before super.onCreate and before inflation so that the views pick it
        // up. With a mode, the mode is set first so that getCurrentColor reflects it. A zero id in
        // any branch leaves the activity's existing theme untouched.
        getThemeMode()?.let { mode ->
            ThemeManager.setThemeMode(mode)
            val colorResId = ThemeManager.getCurrentColor()
            if (colorResId != 0) {
                setTheme(colorResId)
            }
        } ?: run {
            if (useCurrentTheme()) {
                val colorResId = ThemeManager.getCurrentColor()
                if (colorResId != 0) {
                    setTheme(colorResId)
                }
            } else {
                val colorResId = ThemeManager.getOriginalColor()
                if (colorResId != 0) {
                    // With force false, the style is overlaid without replacing attributes the
                    // theme already defines.
                    theme.applyStyle(colorResId, false)
                }
            }
        }


        // Kept ahead of super.onCreate, which is where Android 8.0 rejects a fixed orientation on
        // translucent activities.
        ActivityOrientationFixer.applyOreoOrientationFix(this)
        super.onCreate(savedInstanceState)
        // Every screen is locked to portrait except on API 26; the request goes through the
        // setRequestedOrientation override, so translucent or floating screens on API 27 still
        // skip it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setFullScreen()

        val inflater = layoutInflater
        val localBinding = createBinding(inflater)
        binding = localBinding
        // On API 35 and up, the decor is asked to fit system windows before the content is set,
        // after setFullScreen has requested layout under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(window, true)
        }
        // Goes through the override above, which applies the root insets once the view is
        // attached.
        setContentView(binding.root)

        // Order: view models and their observers, onViewReady, onPostInit, init, then the log observer.
        initViewModel()
        initObserve(true)
        onViewReady()
        onPostInit()

        init()
        addLogObserver()
    }

    /**
     * Models are scoped to this activity's store, so repeated calls with the same class return the
     * same instance, kept across configuration changes.
     */
    fun <T : ViewModel> getActivityViewModel(
        modelClass: Class<T>
    ): T {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider!!.get(modelClass)
    }
}
