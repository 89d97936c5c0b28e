/*
 * Base for WebView URL handlers: subclasses supply handleUrl, while shouldHandleUrl and
 * getFallback always return null here.
 */
package app.webview

import android.webkit.WebView
import org.greenrobot.eventbus.EventBus

abstract class WebViewUrlHandler {
    abstract fun handleUrl(webView: WebView?, url: String,data:String): Boolean

    fun shouldHandleUrl(url: String): Boolean? {
        return null
    }

    fun getFallback(): EventBus? {
        return null
    }
}
