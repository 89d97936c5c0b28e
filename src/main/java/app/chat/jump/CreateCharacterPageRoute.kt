/*
 * Starts the quick-create flow of the character creation screen for "CreateCharacterPage"
 * requests, forwarding the generate id and source from the "params" JSON. Exceptions are reported
 * to Rifle rather than propagated, and canHandle returns false even after a launch.
 */
package app.chat.jump

import com.talvetra.miraimind.account.CreateCharactersActivity
import com.mm.rifle.Rifle
import app.common2.orDefault
import org.json.JSONObject
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

class CreateCharacterPageRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "CreateCharacterPage"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                val jsonObject = JSONObject(request?.extraParams?.get("params").orDefault())
                // The JSON key is quickCreateGenerateId, not generateId, and a missing key yields
                // an empty id.
                val generateId = jsonObject.optString("quickCreateGenerateId", "")
                val source = jsonObject.optString("source", "")
                CreateCharactersActivity.startQuickCreate(context, generateId, source)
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
