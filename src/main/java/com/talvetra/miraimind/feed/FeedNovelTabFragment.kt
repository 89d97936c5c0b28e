/*
 * Hosts a web page for a novel-type feed tab. newInstance puts the start URL, tab ID and red-dot
 * type into the arguments, and tabId and redDotType read them back through stringOrDefault. When
 * the web view is ready and the fragment has an activity, onWebViewReady installs the shared
 * bridges and registers the "ui", "analyze" and "action" handlers.
 */
package com.talvetra.miraimind.feed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.mk.bridge.AnalyzeBridge
import app.mk.bridge.MkActionBridge
import app.mk.bridge.UiBridge
import com.normelix.mk.business.base.ui.MKWebView
import com.normelix.mk.business.ui.MKInnerCommonFragment
import app.common2.stringOrDefault
import bridgehandler.BridgeHandler
import app.jsbridge.WebBridgeInstaller

/**
 * Feed 小说类型的信息流 Tab
 */
class FeedNovelTabFragment : MKInnerCommonFragment() {

    // 当前 tab 的 ID
    val tabId: String
        get() = arguments?.getString(TAB_ID, "").stringOrDefault()

    // 当前 tab 的红点类型
    val redDotType: String
        get() = arguments?.getString(RED_DOT_TYPE, "").stringOrDefault()

    companion object {
        const val TAB_ID = "tab_id"
        const val RED_DOT_TYPE = "red_dot_type"
        fun newInstance(url: String, tabId: String, redDotType: String): FeedNovelTabFragment {
            return FeedNovelTabFragment().apply {
                val bundle = Bundle()
                // The start URL is stored under a literal key and is not read anywhere in this
                // class.
                bundle.putString("param_start_url", url)
                bundle.putString(TAB_ID, tabId)
                bundle.putString(RED_DOT_TYPE, redDotType)
                arguments = bundle
            }
        }
    }

    override fun onWebViewReady(webView: MKWebView?, jsBridge: BridgeHandler?) {
        super.onWebViewReady(webView, jsBridge)

        // Without a web view, no bridge is installed or registered.
        if (webView == null) {
            return
        }

        val fragmentActivity: FragmentActivity? = activity

        // If the fragment is not attached, nothing is installed. A null jsBridge is still passed
        // to install, but the three register calls are skipped.
        fragmentActivity?.let {
            WebBridgeInstaller.install(fragmentActivity, webView, jsBridge)

            jsBridge?.register("ui", UiBridge(fragmentActivity, webView, jsBridge))

            jsBridge?.register("analyze", AnalyzeBridge(fragmentActivity, webView))

            jsBridge?.register("action", MkActionBridge(fragmentActivity, webView))
        }
    }
}
