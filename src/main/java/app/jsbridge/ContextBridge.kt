/*
 * A bridge that reports the given host as its context and passes every handle call to
 * handleAction.
 */
package app.jsbridge

import android.content.Context
import app.jsbridge2.BaseJsBridge
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

/** A bridge that answers through [handleAction] for the given host context. */
open class ContextBridge(private val host: Context, webView: MKWebView) : BaseJsBridge(webView) {

    /**
     * Returns the host passed in, not the web view's context.
     */
    override fun getContext(): Context = host

    override fun handle(module: String?, action: String?, params: JSONObject?): Boolean =
        handleAction(module, action, params)

    /**
     * By default it returns false, meaning the call is not handled. Subclasses override it to
     * answer.
     */
    open fun handleAction(module: String?, action: String?, params: JSONObject?): Boolean = false
}
