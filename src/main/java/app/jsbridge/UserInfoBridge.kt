/*
 * Answers the page's action/getUserInfo call with AppInfo's user info, but only when the local
 * path derived from the current url exists. Otherwise, or with no context, it returns false to
 * report the call as unhandled.
 */
package app.jsbridge

import app.jsbridge2.BaseJsBridge
import app.localfile.UrlChecker
import app.mk.AppInfo
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

class UserInfoBridge(mWebView: MKWebView): BaseJsBridge(mWebView) {

    override fun handle(module: String?, action: String?, params: JSONObject?): Boolean {
        if (context == null) {
            return false
        }
        if ("action" == module) {
            when (action) {
                "getUserInfo" -> {
                    if (UrlChecker.exists(AppInfo.getLocalPath(url))) {
                        val callback = params?.optString("callback")
                        invokeCallback(callback, AppInfo.getUserInfo())
                        return true
                    }
                }
            }
        }
        return false
    }

}
