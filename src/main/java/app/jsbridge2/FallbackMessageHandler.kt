package app.jsbridge2

import fg.MkWebView
import org.json.JSONObject

open class FallbackMessageHandler(mkWebView:MkWebView): ModelItem(
	mkWebView
) {
	/**
	 * Rejects every message through onUnhandled; returning false leaves it unhandled for the
	 * caller.
	 */
	override fun handleMessage(name: String?, data: String?, json: JSONObject?): Boolean {
		onUnhandled()
		return false

	}
}
