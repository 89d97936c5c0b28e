/*
 * A null URL is never overridden. Otherwise the handler's answer decides, and it is always given
 * an empty data string.
 */
package webclient

import android.webkit.WebView
import app.webview.WebChromeClientBase
import app.webview.WebViewUrlHandler

/** The web client of a page screen: the page's link loads go to [urlHandler] first. */
open class MkWebClient(private val urlHandler: WebViewUrlHandler) : WebChromeClientBase() {

    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean =
        url != null && urlHandler.handleUrl(webView, url, "")
}
