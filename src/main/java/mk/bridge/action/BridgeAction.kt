/*
 * Each action handles a page call using the host activity and the web view, and can also receive
 * activity results.
 */
package mk.bridge.action

import android.app.Activity
import android.content.Intent
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

/** One action of the page's "action" module. */
interface BridgeAction {
    fun handle(activity: Activity, mkWebView: MKWebView, params: JSONObject?): Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
