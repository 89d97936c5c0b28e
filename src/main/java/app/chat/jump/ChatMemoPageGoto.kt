/*
 * Handles the "ChatMemoPage" route by reading botId, sceneId and helloText from the request's
 * "params" JSON and opening the memo selection screen with them. Any non-null context is accepted,
 * and missing keys default to empty strings, or to "0" for sceneId.
 */
package app.chat.jump

import android.content.Context
import app.common2.stringOrDefault
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.message.activity.ChatMemoSelectActivity
import com.mm.rifle.Rifle
import org.json.JSONObject

class ChatMemoPageGoto : AbstractRouter() {

    override fun getRouteName(): String = "ChatMemoPage"

    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context: Context? = request?.context
            if (context == null) return  false
            // A params value that is not valid JSON throws here and is reported; false is returned
            // either way.
            val params = JSONObject(request?.extraParams?.get("params").stringOrDefault())
            val botId = params.optString("botId", "")
            val sceneId = params.optString("sceneId", "0")
            val helloText = params.optString("helloText", "")
            ChatMemoSelectActivity.start(context, botId, sceneId, helloText)
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
