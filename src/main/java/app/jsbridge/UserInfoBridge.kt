package app.jsbridge

import app.jsbridge2.BaseJsBridge
import app.localfile.UrlChecker
import app.mk.AppInfo
import app.webview.BridgeWebView
import org.json.JSONObject

class UserInfoBridge(mWebView: BridgeWebView): BaseJsBridge(mWebView) {

    override fun handle(module: String?, action: String?, params: JSONObject?): Boolean {
        if (context == null) {
            return false
        }
        if ("action" == module) {
            when (action) {
                "getUserInfo" -> {
                    if (UrlChecker.exists(AppInfo.getLocalPath(url))) {
                        val callback = params?.optString("callback")
                        sendResult(callback, AppInfo.getUserInfo())
                        return true
                    }
                }
            }
        }
        return false
    }

}
