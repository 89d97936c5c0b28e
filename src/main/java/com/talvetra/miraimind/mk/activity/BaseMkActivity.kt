/*
 * A base web-page activity that connects its web view to native features. It builds top and
 * overlay bars through SyvoBexFactory and registers JavaScript bridges in initWebView. It also
 * pads the content view for window insets or reports keyboard changes to the page. Payment,
 * voice-choice and comment results arrive through EventBus and are passed back to page callbacks
 * stored on jsBridge, so those handlers do nothing until initWebView has created it. When the
 * intent marks the page as a priority dialog, the activity pauses the dialog manager while it is
 * open and finishes itself if the current scene does not match. It also resets the manager when
 * destroyed.
 */
package com.talvetra.miraimind.mk.activity

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import com.normelix.mk.business.R
import com.normelix.mk.business.ui.BaseMKProxyActivity
import com.talvetra.miraimind.event.ChooseVoiceEvent
import com.talvetra.miraimind.event.SendComment
import org.greenrobot.eventbus.ThreadMode
import app.mk.bridge.MkActionBridge
import app.mk.bridge.UiBridge
import app.mk.bridge.AnalyzeBridge
import app.business.GlobalEventAdapter
import app.analytics.ProgressDialog
import app.analytics.InsetsUtils
import app.dialogqueue.PriorityDialogProxy
import app.dialogqueue.matchesScenes
import app.common2.stringOrDefault
import app.common2.textOrDefault
import app.common2.intOrDefault
import app.jsbridge.WebBridgeInstaller
import app.syvobex.SyvoBexFactory
import app.pay.PayResultEvent
import app.util.JsonUtils
import app.util6.ProgressDialogHost
import app.log.Logger
import app.log3.EventTracker
import app.params.EventParams
import intercept.MediaInterceptor
import intercept.AlipayInterceptor
import intercept.PageInterceptor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import bar.BarAttacher
import webclient.MkWebClient

/**
 * 子类须提供 id 为 toolbar_container 的 FrameLayout，用于添加顶部栏
 */
abstract class BaseMkActivity : BaseMKProxyActivity(), ProgressDialogHost {
    /**
     * These are intent extra keys. Priority-dialog handling is on only when IS_PRIORITY_DIALOG_KEY
     * holds "1". The two scene keys hold comma-separated lists.
     */
    companion object {
        const val IS_PRIORITY_DIALOG_KEY = "is_priority_dialog"
        const val PRIORITY_DIALOG_ID_KEY = "priority_dialog_id"
        const val PRIORITY_DIALOG_DISALLOW_SCENES_KEY = "priority_dialog_disallow_scenes"
        const val PRIORITY_DIALOG_ALLOW_SCENES_KEY = "priority_dialog_allow_scenes"

        /**
         * This is the URL query parameter read by parseInterceptPause. Because it is a shared var,
         * changing it affects every instance that parses afterwards.
         */
        var interceptPauseKey: String = "_intercept_pause"
    }

    /**
     * Set in setupPage. When present, it takes over loading display, visibility changes and
     * lifecycle callbacks from the superclass.
     */
    private var helper: BarAttacher? = null
    /**
     * 标题栏容器
     */
    protected var toolbarContainer: FrameLayout? = null
    /**
     * 悬浮栏容器
     */
    protected var overlayContainer: ViewGroup? = null
    /**
     * Created in initWebView. It holds the purchase parameters and callback names that the
     * EventBus handlers read and clear.
     */
    protected var jsBridge: MkActionBridge? = null

    abstract fun getContentView(): View

    /**
     * Order matters here. The bar is created first, and the toolbar container is then looked up so
     * that addBarView can place the overlay into it. If the layout has no toolbar_container, null
     * is passed on.
     */
    private fun setupPage(url: String?) {
        helper = SyvoBexFactory.createBar(getMkActivity(), url, barConfig, resizeLayout, webView, false)
        toolbarContainer = findViewById<View>(R.id.toolbar_container) as? FrameLayout
        overlayContainer = SyvoBexFactory.addBarView(getMkActivity(), url, overlayConfig, toolbarContainer, webView)
        // 添加了顶部栏时，隐藏自带的标题栏
        if (overlayContainer != null) {
            titleBar?.hide()
        }
    }

    /**
     * 初始化键盘及安全区监听
     *
     * [statusBar] 是否为顶部栏应用安全区
     * [isAutoAlignBottom] 是否为底部栏应用安全区
     */
    protected fun initKeyboardListener(statusBar: Boolean = false, isAutoAlignBottom: Boolean = true) {
        // The listener consumes the insets, so child views do not receive them. applyInsets is
        // cleared after the first dispatch. As a result, padding can only be applied once, and
        // every later dispatch, such as the keyboard opening, goes to syncKeyboardInsets.
        ViewCompat.setOnApplyWindowInsetsListener(getContentView()) { view, insets ->
            if (applyInsets && shouldApplyInsets() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // This branch runs only on the first dispatch, on Android 15 or later, and only
                // when a subclass overrides shouldApplyInsets to return true.
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // 调整子布局 Padding 确保内容不被遮挡
                val top: Int
                val bottom: Int
                val statusBarHeight = InsetsUtils.getStatusBarHeight(view.context)
                val navigationBarHeight = InsetsUtils.getNavigationBarHeight(view.context)
                // The status and navigation bar heights are only logged, for comparison with the
                // inset values.
                Logger.debug(
                    "BaseMkActivity_InsetsUtil", "Top: ${systemBars.top}, " +
                            "Bottom: ${systemBars.bottom}" +
                            " getStatusBarHeight = $statusBarHeight" +
                            " getNavigationBarHeight = $navigationBarHeight"
                )
                // A side that is not selected keeps the view's current padding. For example, with
                // the defaults (statusBar false, isAutoAlignBottom true) and a 48px navigation
                // bar, the top padding stays as it was and the bottom becomes 48.
                top = if (statusBar) {
                    // 顶部处理
                    systemBars.top
                } else {
                    view.paddingTop
                }

                bottom = if (isAutoAlignBottom) {
                    systemBars.bottom
                } else {
                    view.paddingBottom
                }
                view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
            } else {
                syncKeyboardInsets()
            }
            applyInsets = false
            WindowInsetsCompat.CONSUMED
        }
        // Requests a dispatch so the listener runs once without waiting for a layout change.
        ViewCompat.requestApplyInsets(getContentView())
    }

    protected open fun shouldApplyInsets(): Boolean { //false: h5 还未使用安全区域， true: 已使用安全区。
        return false
    }

    /**
     * Set to false after the first insets dispatch and never set back to true in this class.
     */
    private var applyInsets = true

    /**
     * Falls back to the superclass only when no overlay bar was added.
     */
    override fun setOverlayVisible(visible: Boolean) {
        val overlay = overlayContainer
        if (overlay != null) {
            overlay.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            super.setOverlayVisible(visible)
        }
    }

    override fun showLoading(isShow: Boolean, title: String?, animPath: String?) {
        val helper = helper
        if (helper != null) {
            helper.showLoading(isShow, title, animPath)
        } else {
            super.showLoading(isShow, title, animPath)
        }
    }

    /**
     * While suppressBarVisibility is true, the bar helper is not told about visibility changes.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (!suppressBarVisibility) {
            helper?.onVisibilityChanged(visible)
        }
    }

    /**
     * Overrides with no body, so the superclass handling for page state is not run.
     */
    override fun onPageStateChanged(isTop: Boolean, visible: Boolean, scene: String?) {
    }

    override fun getWebClient(): MkWebClient? {
        // A client from GlobalEventAdapter takes precedence. The superclass client is used only
        // when GlobalEventAdapter returns null.
        return GlobalEventAdapter.createWebClient(this) ?: super.getWebClient()
    }

    override fun initWebView() {
        webView?.apply {
            // Parse intercept_pause from URL query
            parseInterceptPause()

            // Install base bridges
            WebBridgeInstaller.install(this@BaseMkActivity, this, bridgeManager)
            // UI bridge
            bridgeManager?.register("ui", UiBridge(this@BaseMkActivity, this, bridgeManager))
            // Analyze bridge
            bridgeManager?.register("analyze", AnalyzeBridge(this@BaseMkActivity, this))
            // Action bridge
            jsBridge = MkActionBridge(this@BaseMkActivity, this)
            // The same bridge is registered under "action" and also kept in jsBridge, so the
            // EventBus handlers can read its callbacks.
            bridgeManager?.register("action", jsBridge!!)
            // Apply intercept_pause flag
            setInterceptPause(interceptPause)
        }
    }

    /**
     * False by default. It becomes true only when the URL query holds the value "1" or when
     * parsing throws.
     */
    private var interceptPause: Boolean = false

    private fun parseInterceptPause() {
        try {
            val uri = Uri.parse(url)
            // For example, a URL containing _intercept_pause=1 gives true, and _intercept_pause=0
            // gives false.
            interceptPause = stringOrDefault(uri.getQueryParameter(interceptPauseKey), "0") == "1"
        } catch (e: Exception) {
            // A parse failure turns interception on and is reported as a parseUrlError event.
            interceptPause = true
            EventTracker.create("MiraiMind-basic")
                .module("mk")
                .action("parseUrlError")
                .params(EventParams.ofMessage(e.message.toString())).commit()
        }
    }

    override fun onPause() {
        // The flag is applied again before the superclass handles pause and resume.
        webView?.setInterceptPause(interceptPause)
        super.onPause()
        helper?.onActivityPause(this)
    }

    override fun onResume() {
        webView?.setInterceptPause(interceptPause)
        super.onResume()
        helper?.onActivityResume(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the event handlers run only while the
        // activity exists.
        EventBus.getDefault().register(this)
        // Adjust-resize input mode is set only on Android 10 and earlier.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Bars are set up before the insets listener, which pads getContentView.
        setupPage(url)
        initKeyboardListener()
        webView?.addInterceptor(MediaInterceptor(this))
        webView?.addInterceptor(AlipayInterceptor())

        // In priority-dialog mode, a PageInterceptor receives the dialog id and the dialog manager
        // is paused. The scene check may then finish the activity immediately.
        if (isPriorityDialog()) {
            webView?.addInterceptor(
                PageInterceptor(
                    intent.getStringExtra(PRIORITY_DIALOG_ID_KEY).textOrDefault()
                )
            )
            PriorityDialogProxy.pauseManager()
            checkPriorityDialog()
        }
    }

    fun isPriorityDialog(): Boolean {
        return intent.getStringExtra(IS_PRIORITY_DIALOG_KEY) == "1"
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        helper?.onActivityDestroy(this)
        if (isPriorityDialog()) {
            // Resets the manager paused in onCreate. The same intent check decides both calls.
            PriorityDialogProxy.reset(true)
        }
    }

    override fun onStart() {
        super.onStart()
        helper?.onActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        helper?.onActivityStop(this)
    }

    private fun checkPriorityDialog() {
        // runCatching swallows any exception, so a failed check leaves the page open.
        runCatching {
            if (!isPriorityDialog()) return

            // For example, "home,chat" becomes ["home", "chat"]. Whether the current scene passes
            // is decided by matchesScenes using both lists.
            val disallowScenes = intent.getStringExtra(PRIORITY_DIALOG_DISALLOW_SCENES_KEY)
                .textOrDefault()
                .split(",")
            val allowScenes = intent.getStringExtra(PRIORITY_DIALOG_ALLOW_SCENES_KEY)
                .textOrDefault()
                .split(",")

            val isMatchScenes = matchesScenes(disallowScenes, allowScenes)
            if (!isMatchScenes) {
                finish()
            }
        }
    }

    /**
     * Sends height and isVisible ("1" or "0") to the page as a keyboardChange event, tagged with
     * the web view's current URL.
     */
    private fun notifyKeyboardChange(imeHeight: Int, isVisible: String) {
        webView?.sendEvent(
            "keyboardChange",
            JsonUtils.toJson(
                mapOf(
                    "height" to imeHeight,
                    "isVisible" to isVisible,
                )
            ),
            webView?.url
        )
    }

    private fun syncKeyboardInsets() {
        val view = getContentView()
        val insets = ViewCompat.getRootWindowInsets(view) ?: return
        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val systemBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // The navigation bar height is subtracted so the page receives only the keyboard height
        // above the bar. For example, an IME bottom inset of 900 and a navigation bar of 48 give
        // 852.
        val imeHeight = keyboardHeight.intOrDefault() - systemBarBottom.intOrDefault()
        val isVisible = if (insets.isVisible(WindowInsetsCompat.Type.ime())) "1" else "0"
        notifyKeyboardChange(imeHeight, isVisible)
    }

    //region progress dialog

    private val dialog: ProgressDialog by lazy { ProgressDialog(this) }

    /**
     * Dismisses only when showing, so repeated calls do nothing.
     */
    override fun dismissProgressDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Skipped while the dialog is already showing, so a second message does not replace the first.
     */
    override fun showProgressDialog(content: String) {
        if (dialog.isShowing) return
        dialog.showWithMessage(content)
    }

    //endregion progress dialog

    //region 支付

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(event: PayResultEvent) {
        // Pay complete callback to h5
        jsBridge?.purchaseParams?.let { params ->
            val callback = params.optString("callback", "")
            // Nothing is sent when the page gave no callback name. Either way, purchaseParams is
            // cleared afterwards, so each set of purchase parameters is answered at most once.
            if (callback.isNotEmpty()) {
                // status is the error code as text, and busTradeNo is taken from the event's extra
                // map.
                webView?.invokeCallback(callback, Gson().toJson(mapOf(
                    "busTradeNo" to event.extra?.get("busTradeNo").textOrDefault(),
                    "status" to "${event.errCode}",
                    "message" to event.errorMessage,
                )))
            }
            jsBridge?.purchaseParams = null
        }
    }

    //endregion 支付

    //region 语音与评论

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseVoice(event: ChooseVoiceEvent) {
        jsBridge?.chooseVoiceCallback?.let {
            // Unlike the payment handler, this callback is cleared only after a non-empty callback
            // name has been invoked.
            if (it.isNotEmpty()) {
                webView?.invokeCallback(it, Gson().toJson(mapOf(
                    "voiceId" to event.voiceId,
                    "voiceText" to event.voiceText,
                    "voiceSubText" to event.voiceTagText,
                    "modelId" to event.voiceModel,
                    "gender" to event.voiceGender,
                )))
                jsBridge?.chooseVoiceCallback = null
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendComment(event: SendComment) {
        // Only callback if session IDs match
        if (jsBridge?.sessionId.toString() != event.from) return
        // The comment callback is not cleared, so every later comment with a matching session
        // calls it again.
        jsBridge?.commentCallback?.let { callback ->
            if (callback.isNotEmpty()) {
                webView?.invokeCallback(callback, Gson().toJson(mapOf(
                    "content" to event.comment,
                    "state" to event.state,
                )))
            }
        }
    }

    //endregion 语音与评论

    override fun isPageCacheEnabled(): Boolean {
        // Returns true for every subclass that does not override it.
        return true
    }
}
