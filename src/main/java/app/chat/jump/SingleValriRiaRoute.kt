/*
 * Launches SingleValriRiaActivity for "SingleValriRiaPage" requests, copying six fields from the
 * "params" JSON into intent extras. Parsing failures and launch errors are reported to Rifle, and
 * canHandle returns false in all cases.
 */
package app.chat.jump

import android.content.Intent
import com.talvetra.miraimind.message.msg.feed.SingleValriRiaActivity
import com.mm.rifle.Rifle
import app.common2.orDefault
import org.json.JSONObject
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

class SingleValriRiaRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "SingleValriRiaPage"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            // The request is checked directly here so that later lines can use it without safe
            // calls.
            if (request != null && context != null) {
                val jsonObject = JSONObject(request.extraParams?.get("params").orDefault())
                val chatWith = jsonObject.optString("chatWith", "")
                // sceneId falls back to "0" when absent, while every other field falls back to "".
                val sceneId = jsonObject.optString("sceneId", "0")
                val source = jsonObject.optString("source", "")
                val hideChat = jsonObject.optString("hideChat", "")
                val contentType = jsonObject.optString("contentType", "")
                val contentId = jsonObject.optString("contentId", "")
                val intent = Intent(request.context, SingleValriRiaActivity::class.java)
                intent.putExtra("chatWith", chatWith)
                intent.putExtra("sceneId", sceneId)
                // The "source" extra is always set to an empty string, and the parsed source
                // travels as "pageSource" instead. For example, source "feed" arrives as
                // pageSource "feed" with source "".
                intent.putExtra("source", "")
                intent.putExtra("pageSource", source)
                intent.putExtra("hideChat", hideChat)
                intent.putExtra("contentType", contentType)
                intent.putExtra("contentId", contentId)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }
}
