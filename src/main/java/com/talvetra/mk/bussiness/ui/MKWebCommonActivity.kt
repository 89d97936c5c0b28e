/*
 * Shows a URL in a WebView and passes title bar, loading indicator and lifecycle events to an
 * MKWebHelper. The helper and an optional custom title container are built in onCreate, and only
 * after super.onCreate has run. Until then the helper is null, so title updates fall back to the
 * base activity. The companion launch method picks which activity opens a given URL.
 */
package com.talvetra.mk.bussiness.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import fp.MKWebHelperFactory
import gp.MKWebHelper
import talvetra.com.mklibrary.R
import talvetra.com.mklibrary.core.base.ui.MKWebView
import k00.ActionBarConfig
import zo.RuntimeConfig
import ap.JsBridgeHelper
import com.normelix.mk.business.ui.BaseMKProxyActivity
import kotlin.jvm.JvmStatic

class MKWebCommonActivity : BaseMKProxyActivity() {
    private var webHelper: MKWebHelper? = null
    private var toolbarContainer: FrameLayout? = null
    private var customViewContainer: ViewGroup? = null

    override fun setupJsBridge() {
        webView?.let {
            JsBridgeHelper.install(this, it, jsBridgeConfig)
        }
    }

    override val isWebPageMode: Boolean
        get() = true

    override val actionBarConfig: ActionBarConfig?
        get() = RuntimeConfig.actionBarConfig() ?: super.actionBarConfig

    private fun setupWebView(url: String) {
        // The helper is created before the custom container. It receives the activity, the URL,
        // the navigation and resize flags and the current webView.
        webHelper = MKWebHelperFactory.createWebHelper(thisActivity(), url, navigationEnabled, resizeLayout, webView, false)
        // as? gives null when the view is missing or is not a FrameLayout, and that null is passed
        // on to the container factory.
        toolbarContainer = findViewById<View>(R.id.toolbar_container) as? FrameLayout
        customViewContainer = MKWebHelperFactory.createCustomViewContainer(thisActivity(), url, titleEnabled,toolbarContainer, webView)
        // The toolbar is refreshed only when the factory returned a custom container.
        if (customViewContainer != null) {
            if (toolbarHelper != null) {
                toolbarHelper?.update()
            }
        }
    }

    override fun setTitleBarVisible(visible: Boolean) {
        // With a custom container, only that container is toggled, and GONE also frees its layout
        // space. The base title bar is left untouched.
        if (customViewContainer != null) {
            customViewContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            super.setTitleBarVisible(visible)
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        // When useNativeLoading is true, this does nothing and does not call super. With no helper
        // yet, the request is dropped.
        if (!useNativeLoading) {
            if (webHelper != null) {
                webHelper?.setLoading(visible)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_mk_webview
    }

    override fun updateTitleBar(visible: Boolean, title: String?, subTitle: String?) {
        if (webHelper != null) {
            webHelper?.updateTitleBar(visible, title, subTitle)
        } else {
            super.updateTitleBar(visible, title, subTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWebView(startUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every lifecycle hook calls super first, then forwards to the helper if one exists.
        webHelper?.onActivityDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        webHelper?.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        webHelper?.onActivityResume(this)
    }

    override fun onStart() {
        super.onStart()
        webHelper?.onActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        webHelper?.onActivityStop(this)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, url: String?) {
            // Web-page URLs open the panel activity. Other URLs go to the routed target class, or
            // to this activity when no route or target is set.
            if (isWebPageUrl(url)) {
                MKCommonWebPanelActivity.launch(context, url)
            } else {
                val route = RuntimeConfig.routeConfig()
                val clazz: Class<*> = route?.targetClass ?: MKWebCommonActivity::class.java
                launchTarget(clazz, context, url)
            }
        }
    }
}
