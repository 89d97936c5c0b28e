/*
 * Adapts handle to handleBridgeAction, which a subclass overrides, passing the call's module as
 * its source; replies go back through invokeJsCallback to the same web view.
 */
package app.jsbridge2

import android.app.Activity
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

/**
 * A bridge that takes the page calls of its module through [handleBridgeAction] (the call's module
 * is its source) and answers through [invokeJsCallback].
 */
open class Subscribe(webView: MKWebView) : BaseJsBridge(webView) {

    override fun handle(module: String?, action: String?, params: JSONObject?): Boolean =
        handleBridgeAction(module, action, params)

    /** Returns true when the call was handled; by itself it handles none. */
    open fun handleBridgeAction(source: String?, action: String?, params: JSONObject?): Boolean = false

    fun invokeJsCallback(callbackId: String?, data: String?) = invokeCallback(callbackId, data)

    /**
     * Casts the view's context, so a view hosted outside an Activity throws ClassCastException
     * here.
     */
    fun hostActivity(): Activity = context as Activity
}
