/*
 * Hosts a web view wrapper in a fragment, loads a start URL taken from the arguments or from a
 * subclass default, and forwards lifecycle, activity results, permission results and view teardown
 * to the wrapper. Resume and pause reach the wrapper by one of two exclusive paths chosen by
 * isManualLifecycle: the fragment's onResume and onPause, or the base class's visibility
 * callbacks. Subclasses get the ready web view and bridge handler through onWebViewReady once
 * initWebView calls back.
 */
package com.normelix.mk.business.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.normelix.mk.business.R
import com.normelix.mk.business.base.fragment.BaseMkFragment
import com.normelix.mk.business.base.ui.MKWebView
import com.galravan.mdlog.MDLog
import app.webview.WebChromeClientBase
import bridgehandler.BridgeHandler

open class MKInnerCommonFragment : BaseMkFragment() {

    private var webWrapper: MKWebViewWrapper? = null
    private var container: ConstraintLayout? = null
    private var startUrl = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_mk_inner_module_container
    }

    override fun initView(rootView: View?) {
        // The argument wins over defaultUrl, and the null result becomes an empty string, so the
        // wrapper never gets null; with no argument and the default null, startUrl is "".
        val url = arguments?.getString("param_start_url") ?: defaultUrl
        startUrl = url ?: ""
        container = rootView?.findViewById(R.id.mk_container)
        webWrapper = rootView?.findViewById(R.id.mk_web_wrapper)
        webWrapper?.initWebView(
            startUrl = startUrl
        ) {
            val webView = webWrapper?.mkWebView
            this@MKInnerCommonFragment.onWebViewReady(
                webView,
                webWrapper?.customWebViewHelper
            )
        }
    }

    open val defaultUrl: String?
        get() = null

    open fun onWebViewReady(webView: MKWebView?, customWebViewHelper: BridgeHandler?) {}

    override fun onVisible() {
        super.onVisible()
        // In manual mode, visibility drives resume and onResume skips it, so the wrapper is
        // resumed once per path rather than twice.
        if (isManualLifecycle) {
            webWrapper?.onResume()
        }
    }

    override fun onUserHidden() {
        super.onUserHidden()
        if (isManualLifecycle) {
            webWrapper?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isManualLifecycle) {
            webWrapper?.onResume()
        }
    }

    override fun onStart() {
        // Start and stop reach the wrapper in both lifecycle modes.
        super.onStart()
        MDLog.e(tag, "onStart")
        webWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        webWrapper?.onStop()
    }

    override fun onPause() {
        super.onPause()
        if (!isManualLifecycle) {
            webWrapper?.onPause()
        }
    }

    open val webChromeClient: WebChromeClientBase?
        get() = null

    open val isManualLifecycle: Boolean
        get() = false

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.handleActivityResult(requestCode, resultCode, data)
        webWrapper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The wrapper is torn down with the view, not when the fragment itself is destroyed.
        webWrapper?.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The wrapper sees permission results before the base class does.
        webWrapper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun fetchData() {}

    open val isWebBackEnabled: Boolean
        get() = true

    companion object {
        /**
         * This always builds the base class, so subclass overrides such as defaultUrl do not
         * apply, and the key must match the one read in initView.
         */
        fun newInstance(startUrl: String): MKInnerCommonFragment {
            val bundle = Bundle()
            bundle.putString("param_start_url", startUrl)
            val fragment = MKInnerCommonFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
