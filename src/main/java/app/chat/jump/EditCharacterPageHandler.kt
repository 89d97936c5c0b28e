/*
 * Opens the character editing screen for the "EditCharacterPage" route. canHandle parses the
 * request's "params" extra as JSON and reads botId from it. It calls
 * CreateCharactersActivity.startEdit only when that id is non-empty. Any exception is reported
 * through Rifle, and the method returns false on every path.
 */
package app.chat.jump

import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.account.CreateCharactersActivity
import com.mm.rifle.Rifle
import org.json.JSONObject
import app.common2.textOrEmpty

class EditCharacterPageHandler : AbstractRouter() {
    companion object {
        private const val ROUTE_NAME = "EditCharacterPage"
    }

    override fun getRouteName(): String = ROUTE_NAME
    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            if (request != null) {
                val context = request.context ?: return false
                val paramsStr = textOrEmpty(request.extraParams?.get("params"))
                val json = JSONObject(paramsStr)
                val botId = json.optString("botId", "")
                if (botId.isNotEmpty()) {
                    CreateCharactersActivity.startEdit(context, botId)
                }
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
