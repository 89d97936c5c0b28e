package app.jsbridge2

import fg.MkWebView
import org.json.JSONObject

open class DefaultMessageHandler(mkWebView:MkWebView): ModelItem(
	mkWebView
)  {
	/**
	 * Handles no name at all: reports it through onUnhandled and returns false, so the message
	 * stays unhandled.
	 */
	override fun handleMessage(name: String?, data: String?, json: JSONObject?): Boolean {
		onUnhandled()
		return false
	}

}
