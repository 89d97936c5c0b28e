/*
 * Handles every message the same way, as unhandled: it calls onUnhandled and then returns false.
 */
package app.jsbridge2

import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

open class FallbackMessageHandler(mkWebView:MKWebView): BaseJsBridge(
	mkWebView
) {
	override fun handle(name: String?, data: String?, json: JSONObject?): Boolean {
		onUnhandled()
		return false

	}
}
