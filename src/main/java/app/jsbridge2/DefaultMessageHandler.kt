/*
 * Handles any name and payload by calling onUnhandled from BaseJsBridge and then returning false.
 */
package app.jsbridge2

import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

open class DefaultMessageHandler(mkWebView:MKWebView): BaseJsBridge(
	mkWebView
)  {
	override fun handle(name: String?, data: String?, json: JSONObject?): Boolean {
		onUnhandled()
		return false
	}

}
