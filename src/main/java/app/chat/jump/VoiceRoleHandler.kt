/*
 * Routes a request to the voice role choosing screen, passing botId, roleId and openVoiceCall read
 * as strings from the "params" JSON, with empty strings and "0" as the defaults.
 */
package app.chat.jump

import app.common2.orDefault
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.account.MoreRoleChooseVoiceActivity
import com.mm.rifle.Rifle
import org.json.JSONObject

/**
 * 跳语音角色选择页
 */
class VoiceRoleHandler : AbstractRouter() {

    override fun getRouteName(): String = "MoreRoleChooseVoice"

    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            request ?: return false
            val context = request.context ?: return false
            val params = JSONObject(request.extraParams?.get("params").orDefault())
            val botId = params.optString("botId", "")
            val roleId = params.optString("roleId", "")
            val openVoiceCall = params.optString("openVoiceCall", "0")
            MoreRoleChooseVoiceActivity.start(context, botId, roleId, openVoiceCall)
        } catch (ex: Exception) {
            Rifle.reportException(ex)
        }
        // Returns false on every path, even after the screen starts; any Context is accepted here,
        // not only an Activity.
        return false
    }
}
