/*
 * handle goes straight to handleAction, so a subclass answers more calls by overriding
 * handleAction and falling back to super for "close".
 */
package app.jsbridge

import android.app.Activity
import app.jsbridge2.BaseJsBridge
import bridgehandler.BridgeHandler
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

/** A bridge that answers through [handleAction]; by itself it closes the page on "close". */
open class HandlerBridge(webView: MKWebView, handler: BridgeHandler?) : BaseJsBridge(webView) {

    override fun handle(module: String?, action: String?, params: JSONObject?): Boolean =
        handleAction(module, action, params)

    open fun handleAction(module: String?, action: String?, params: JSONObject?): Boolean {
        // The module is not checked, so "close" from any module finishes the page; a view whose
        // context is not an Activity leaves every call unhandled.
        val activity = context as? Activity ?: return false
        if (action != "close") return false
        activity.finish()
        return true
    }
}
