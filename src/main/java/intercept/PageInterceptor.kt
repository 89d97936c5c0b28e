/*
 * After each page load finishes and the base handler has run, passes this client's page id to
 * PriorityDialogProxy.lookDialog.
 */
package intercept

import android.webkit.WebView
import app.dialogqueue.PriorityDialogProxy
import app.webview.WebChromeClientBase

class PageInterceptor(private val pageId: String) : WebChromeClientBase() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        PriorityDialogProxy.lookDialog(pageId)
    }
}
