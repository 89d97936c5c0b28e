/*
 * One call registers three bridges on the page's handler under the modules "app", "action" and
 * "event".
 */
package app.jsbridge

import android.app.Activity
import bridgehandler.BridgeHandler
import com.normelix.mk.business.base.ui.MKWebView

/**
 * The bridges every page has before its screen adds its own: the "app" module (installed apps,
 * app installs, the system's manager screens), the user info of the app's own local pages and the
 * "event" module (the page's events to and from the app).
 */
object WebBridgeInstaller {

    @JvmStatic
    fun install(activity: Activity, webView: MKWebView, handler: BridgeHandler?) {
        // A null handler gets nothing registered, and each install builds new bridge instances for
        // the given view.
        handler?.register("app", AppBridge(webView))
        handler?.register("action", UserInfoBridge(webView))
        handler?.register("event", EventBridge(webView))
    }
}
