/*
 * Turns a "ChooseVoice" route request into a launch of the voice picker, reading voiceId,
 * voiceModel, tabType and botId from the JSON in the request's "params" extra. Malformed JSON and
 * launch errors are reported to Rifle instead of being thrown, and canHandle returns false whether
 * or not the page opened.
 */
package app.chat.jump

import com.talvetra.miraimind.account.ChooseVoiceActivity
import com.mm.rifle.Rifle
import app.common2.orDefault
import org.json.JSONObject
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

class ChooseVoiceRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "ChooseVoice"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                // Each key missing from the JSON becomes an empty string, so the picker is still
                // started when only some of the fields are present.
                val jsonObject = JSONObject(request?.extraParams?.get("params").orDefault())

                val voiceId = jsonObject.optString("voiceId", "")
                val voiceModel = jsonObject.optString("voiceModel", "")
                val tabType = jsonObject.optString("tabType", "")
                val botId = jsonObject.optString("botId", "")
                ChooseVoiceActivity.start(context, voiceId, voiceModel, tabType, botId = botId)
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
