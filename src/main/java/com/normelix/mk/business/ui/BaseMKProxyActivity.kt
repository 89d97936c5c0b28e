package com.normelix.mk.business.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import bridgehandler.BridgeHandler
import com.normelix.mk.business.R
import com.normelix.mk.business.base.ui.MKWebView

/**
 * Base screen of a web page: shows the page of the "param_start_url" extra in an MKWebView put in
 * the layout's R.id.mk_webview_swiperefreshlayout; subclasses give the layout and register their
 * bridges in [initWebView]. Back goes back in the page first; activity results reach the bridges.
 */
abstract class BaseMKProxyActivity : AppCompatActivity() {

    companion object {
        const val PARAM_START_URL = "param_start_url"

        @JvmStatic
        fun start(activityClass: Class<out Activity>, context: Context, url: String?) {
            val intent = Intent(context, activityClass).putExtra(PARAM_START_URL, url)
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
    val url: String? get() = webView?.url ?: startUrl
    val bridgeManager: BridgeHandler? get() = webView?.bridgeProcessor

    abstract fun getLayoutId(): Int

    fun getMkActivity(): Activity = this

    open fun initWebView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        startUrl = intent.getStringExtra(PARAM_START_URL)
        resizeLayout = findViewById(R.id.mk_rootlayout)
        val page = MKWebView(this)
        webView = page
        findViewById<ViewGroup>(R.id.mk_webview_swiperefreshlayout)!!.addView(page, -1, -1)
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
        if (page != null && page.canGoBack()) page.goBack() else super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bridgeManager?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }
}
