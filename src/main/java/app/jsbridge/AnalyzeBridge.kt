/*
 * Routes the analyze/analyzeRecord call from the page to whatever handler the mock registry holds
 * for that module and action. It passes the request params and a callback whose start and data
 * hooks do nothing. Any other module or action returns false, so the call is reported as
 * unhandled.
 */
package app.jsbridge

import android.content.Context
import app.jsbridge2.BaseJsBridge
import app.mock.MockCallback
import app.mock.MockRegistry
import app.mock.MockRequest
import app.mock.MockResponse
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

open class AnalyzeBridge(context: Context, webView: MKWebView): BaseJsBridge(webView) {

    override fun handle(module: String?, action: String?, params: JSONObject?): Boolean {
        if ("analyze" == module) {
            when (action) {
                "analyzeRecord" -> {
                    // Returns true even when no handler is registered, because the ?. call then
                    // just skips init.
                    MockRegistry.getHandler(module, action)?.init(
                        context,
                        MockRequest(params),
                        AnalyzeCallback())
                    return true
                }
            }
        }
        return false
    }

    class AnalyzeCallback(): MockCallback {

        override fun onStart(response: MockResponse?) {
        }

        override fun onData(response: MockResponse?, data: JSONObject?) {
        }

        override fun onComplete(response: MockResponse?) {
            super.onComplete(response)
        }

        override fun onError(response: MockResponse?, e: Throwable?) {
            super.onError(response, e)
        }
    }
}
