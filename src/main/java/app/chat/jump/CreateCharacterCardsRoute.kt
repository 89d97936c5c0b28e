/*
 * Handles "CreateCharacterCards" requests by reading cardId from the "params" JSON and starting
 * the profile creation screen with it, passing an empty string when the key is absent. Parse or
 * launch failures go to Rifle, and the method returns false in every case.
 */
package app.chat.jump

import com.talvetra.miraimind.account.CreateProfileActivity
import com.mm.rifle.Rifle
import app.common2.orDefault
import org.json.JSONObject
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

class CreateCharacterCardsRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "CreateCharacterCards"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                val jsonObject = JSONObject(request?.extraParams?.get("params").orDefault())

                val source = jsonObject.optString("source", "")
                val cardId = jsonObject.optString("cardId", "")
                // Only cardId is forwarded to the screen.
                CreateProfileActivity.start(context, cardId)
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
