/*
 * Panel variant of the web page activity: it supplies the dialog layout and passes the no-argument
 * initWebView hook to an overload that receives the page, for subclasses to override.
 */
package com.normelix.mk.business.ui

import android.content.Context
import com.normelix.mk.business.R
import com.normelix.mk.business.base.ui.MKWebView

/** A web page shown as a panel: the dialog layout over the screen below; subclasses register bridges in [initWebView]. */
open class MKCommonWebPanelActivity : BaseMKProxyActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, url: String?) = start(MKCommonWebPanelActivity::class.java, context, url)
    }

    override fun getLayoutId(): Int = R.layout.activity_common_mk_dialog

    override fun initWebView() = initWebView(webView)

    open fun initWebView(webView: MKWebView?) {}
}
