/*
 * Handles the "chatSettingToolGuide" route by posting a ChatSettingToolGuideEvent with the "id"
 * from the request's "params" JSON to the default EventBus. Any screen change is left to the
 * event's subscribers.
 */
package app.chat.jump

import android.app.Activity
import android.content.Context
import app.common2.stringOrDefault
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.event.ChatSettingToolGuideEvent
import com.mm.rifle.Rifle
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ChatSettingToolGuideGoto : AbstractRouter() {

    override fun getRouteName(): String = "chatSettingToolGuide"

    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context: Context? = request?.context
            // A context that is not an Activity returns false without posting.
            if (context == null || context !is Activity) return false
            val params = JSONObject(request?.extraParams?.get("params").stringOrDefault())
            val id = params.optString("id", "")
            // An absent id posts an event carrying an empty string.
            EventBus.getDefault().post(ChatSettingToolGuideEvent(id))
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
