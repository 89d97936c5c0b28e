/*
 * View that embeds one MKWebView inside another screen and relays its host's lifecycle to it.
 * initWebView creates and attaches the page, runs the caller's setup, then loads the URL.
 * onResume, onPause, onActivityResult and onDestroy forward to the page or its bridge handler, and
 * onDestroy also drops the reference.
 */
package com.normelix.mk.business.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import bridgehandler.BridgeHandler
import com.normelix.mk.business.base.ui.MKWebView

/**
 * The web page of an inner page (a tab or a panel): holds one MKWebView, made by [initWebView],
 * and passes its host's lifecycle on to it.
 */
class MKWebViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var mkWebView: MKWebView? = null
        private set

    /** The page's bridges. */
    val customWebViewHelper: BridgeHandler? get() = mkWebView?.bridgeProcessor

    /** Makes the page view, lets [onReady] register the page's bridges, then loads [startUrl]. */
    fun initWebView(startUrl: String, onReady: () -> Unit) {
        // Each call adds a new page view and points mkWebView at it.
        val page = MKWebView(context)
        mkWebView = page
        addView(page, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        onReady()
        // An empty URL leaves the page blank, so the setup can run without a load.
        if (startUrl.isNotEmpty()) page.loadUrl(startUrl)
    }

    fun onResume() {
        mkWebView?.onResume()
    }

    fun onPause() {
        mkWebView?.onPause()
    }

    /** A page needs nothing when its host starts or stops: resume and pause drive it. */
    fun onStart() {}

    fun onStop() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        customWebViewHelper?.handleActivityResult(requestCode, resultCode, data)
    }

    /** Page permissions are asked through the permission bridge, which takes its own results. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    fun onDestroy() {
        mkWebView?.destroy()
        // Cleared so that later lifecycle calls and customWebViewHelper find no page and do
        // nothing.
        mkWebView = null
    }
}
