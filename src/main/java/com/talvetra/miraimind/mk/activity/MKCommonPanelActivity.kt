/*
 * Adds "ui" and "analyze" bridges to the web panel's view. It also serves ProgressDialogHost calls
 * with one dialog that is created lazily and reused.
 */
package com.talvetra.miraimind.mk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.mk.bridge.AnalyzeBridge
import app.mk.bridge.UiBridge
import com.normelix.mk.business.base.ui.MKWebView
import com.normelix.mk.business.ui.MKCommonWebPanelActivity
import app.analytics.ProgressDialog
import helper.ActivityHelper
import app.util6.ProgressDialogHost

class MKCommonPanelActivity : MKCommonWebPanelActivity(), ProgressDialogHost {

    /**
     * Created on first use, once the activity exists as a Context.
     */
    private val dialogLazy = lazy {
        ProgressDialog(this)
    }

    override fun initWebView(webView: MKWebView?) {
        // The base setup runs first, and a null webView skips both registrations.
        super.initWebView(webView)
        // 业务注册方式
        webView?.bridgeProcessor?.register("ui", UiBridge(this, webView, null))
        webView?.bridgeProcessor?.register("analyze", AnalyzeBridge(this, webView))
    }

    val dialog: ProgressDialog get() = dialogLazy.value

    override fun showProgressDialog(content: String) {
        dialog.showWithMessage(content)
    }

    override fun dismissProgressDialog() {
        // If the dialog was never shown, this first creates it.
        dialog.dismiss()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, url: String?, c: Class<out MKCommonPanelActivity>? = null) {
            // Passing a subclass launches that class, and null falls back to this one.
            val toClass = c ?: MKCommonPanelActivity::class.java
            val intent = Intent(context, toClass)
            intent.putExtra("param_start_url", url)
            if(context !is Activity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ActivityHelper.prepareIntent(intent, url)
            context.startActivity(intent)
        }
    }
}
