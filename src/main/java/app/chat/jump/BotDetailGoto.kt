/*
 * Opens the bot info screen from a route request: it pulls a JSON object out of the request's
 * "params" extra, reads botId, sceneId, tabName and source with defaults, and hands them to
 * BotInfoActivity.start. Requests without an Activity context are refused, and any parse or start
 * failure is reported through Rifle.
 */
package app.chat.jump

import android.app.Activity
import app.common2.textOrEmpty
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.profile.BotInfoActivity
import com.mm.rifle.Rifle
import org.json.JSONObject

/** 人设详情页 */
class BotDetailGoto : AbstractRouter() {
    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            request?: return false
            var context = request.context
            if (context == null || context !is Activity) {
                return false
            }
            var jsonParams = request.extraParams?.get("params")
            val param = JSONObject(textOrEmpty(jsonParams))
            val botId = param.optString("botId", "")
            val sceneId = param.optString("sceneId", "0")
            val tabName = param.optString("tabName", "" )
            val source = param.optString("source","" )
            val activity = context as Activity
            BotInfoActivity.start(activity,botId,sceneId,tabName,source)
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        // canHandle returns false on every path, even after the screen has been started.
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }

    override fun getRouteName(): String {
        return "BotDetailPage"
    }

}
