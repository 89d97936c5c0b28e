/*
 * Answers true only when the link was handed to an outside activity. False lets the web view load
 * it itself.
 */
package urlhandler

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.webview.WebViewUrlHandler

/**
 * Web links load in the page; a link of another scheme (tel:, mailto:, market:, an app's own)
 * opens the app that takes it instead.
 */
class DefaultWebViewUrlHandler : WebViewUrlHandler() {
    override fun handleUrl(webView: WebView?, url: String, data: String): Boolean {
        // A URL without a scheme, such as a relative path, is left to the page.
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        // A null web view also gives false, since its context is needed to start the activity.
        if (scheme in setOf("http", "https", "file", "about", "data", "javascript") || webView == null) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When no app takes the link, startActivity throws, the result is false, and the page then
        // tries to load it.
        return runCatching { webView.context.startActivity(intent) }.isSuccess
    }
}
