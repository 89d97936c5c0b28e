/*
 * Checks each permission name the page asks about against the app's context and sends one answer
 * back to the page's callback.
 */
package app.jsbridge

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.jsbridge2.BaseJsBridge
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

/** Answers a page's "checkPermission": each asked permission with 1 when the app holds it, else 0. */
class PermissionBridge(webView: MKWebView) : BaseJsBridge(webView) {

    override fun handle(module: String?, action: String?, params: JSONObject?): Boolean {
        if (action != "checkPermission" || params == null) return false
        // A "permissions" array wins over a single "permission"; with neither, the one empty name
        // is filtered out and the answer has no permission fields.
        val names = params.optJSONArray("permissions")?.let { list -> List(list.length()) { list.optString(it) } }
            ?: listOf(params.optString("permission"))
        val granted = JSONObject()
        names.filter { it.isNotEmpty() }.forEach {
            granted.put(it, if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED) 1 else 0)
        }
        // With no keys, assembleResult merges granted's fields into the answer, e.g.
        // {"ec":0,"android.permission.CAMERA":1}; a repeated name appears once.
        invokeCallback(params.optString("callback"), assembleResult(arrayOf(), arrayOf(granted.toString())).toString())
        return true
    }
}
