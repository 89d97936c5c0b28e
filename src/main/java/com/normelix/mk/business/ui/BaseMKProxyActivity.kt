/*
 * Base activity that hosts one MKWebView for the URL passed in its start intent. onCreate inflates
 * the subclass layout, reads the start URL and creates the page, then sets the page's cache mode
 * and adds the subclass's web client. It then attaches the page, lets initWebView register bridges
 * and only then loads the URL, so the bridges exist before the page can call them. Lifecycle
 * calls, back presses and activity results are forwarded to the page and its bridge handler.
 */
package com.normelix.mk.business.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebSettings
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import app.mk.MkPageParams
import bridgehandler.BridgeHandler
import com.normelix.mk.business.R
import com.normelix.mk.business.base.ui.MKWebView
import webclient.MkWebClient

/**
 * Base screen of a web page: shows the page of the "param_start_url" extra in an MKWebView put in
 * the layout's R.id.mk_webview_swiperefreshlayout; subclasses give the layout and register their
 * bridges in [initWebView]. Back goes back in the page first; activity results reach the bridges.
 * The start URL's "_navbar" and "_ui" parameters give the page's top bar and overlay settings.
 */
abstract class BaseMKProxyActivity : AppCompatActivity() {

    companion object {
        const val PARAM_START_URL = "param_start_url"

        @JvmStatic
        fun start(activityClass: Class<out Activity>, context: Context, url: String?) {
            val intent = Intent(context, activityClass).putExtra(PARAM_START_URL, url)
            // Starting an activity from a context that is not an Activity needs a new task, or
            // startActivity fails.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    var webView: MKWebView? = null
        private set
    var startUrl: String? = null
        private set
    var resizeLayout: ViewGroup? = null
        private set
    /**
     * The page's current URL once it has one, otherwise the start URL.
     */
    val url: String? get() = webView?.url ?: startUrl
    val bridgeManager: BridgeHandler? get() = webView?.bridgeProcessor
    /**
     * For a start URL ending in "?_navbar=hide", barConfig is "hide"; a missing parameter gives
     * null.
     */
    val barConfig: String? get() = startParam(MkPageParams.NAVBAR_PARAM)
    val overlayConfig: String? get() = startParam(MkPageParams.UI_PARAM)
    val titleBar: ActionBar? get() = supportActionBar

    /** While set, [onVisibilityChanged] is not passed on to the bar. */
    var suppressBarVisibility = false
    private var loadingView: View? = null

    /**
     * runCatching turns a null start URL or an opaque URI, whose query cannot be read, into null
     * instead of a crash.
     */
    private fun startParam(name: String): String? =
        runCatching { Uri.parse(startUrl).getQueryParameter(name) }.getOrNull()

    abstract fun getLayoutId(): Int

    fun getMkActivity(): Activity = this

    open fun initWebView() {}

    /** The client that sees the page's loading and URL changes, or null for none. */
    open fun getWebClient(): MkWebClient? = null

    /** Whether the page may load from the web cache. */
    open fun isPageCacheEnabled(): Boolean = false

    open fun setOverlayVisible(visible: Boolean) {
        if (visible) titleBar?.show() else titleBar?.hide()
    }

    /** Shows or hides the loading view over the page, with [title] as its text. */
    open fun showLoading(isShow: Boolean, title: String?, animPath: String?) {
        // The stub is gone once inflated, so the inflated view is cached; a layout with no stub
        // makes this call do nothing.
        val view = loadingView ?: (findViewById<View>(R.id.mk_loading_or_overtime_layout) as? ViewStub)?.inflate() ?: return
        loadingView = view
        view.findViewById<TextView>(R.id.tv_loading)?.text = title
        view.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /** Called when the keyboard shows ([visible]) or hides over the page. */
    open fun onVisibilityChanged(visible: Boolean) {}

    open fun onPageStateChanged(isTop: Boolean, visible: Boolean, scene: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        startUrl = intent.getStringExtra(PARAM_START_URL)
        resizeLayout = findViewById(R.id.mk_rootlayout)
        val page = MKWebView(this)
        webView = page
        // Set before the first load so the start URL already follows the cache choice.
        page.settings.cacheMode = if (isPageCacheEnabled()) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
        getWebClient()?.let(page::addInterceptor)
        // The layout must contain this container; the !! makes a missing one fail at once in
        // onCreate.
        findViewById<ViewGroup>(R.id.mk_webview_swiperefreshlayout)!!.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initWebView()
        startUrl?.let { page.loadUrl(it) }
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val page = webView
        // Back moves through the page's history first; the activity closes only when the page has
        // no history left.
        if (page != null && page.canGoBack()) page.goBack() else super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that a bridge which started another activity receives that activity's
        // result.
        bridgeManager?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The page was created in onCreate and belongs to this activity alone, so it is destroyed
        // here.
        webView?.destroy()
        super.onDestroy()
    }
}
