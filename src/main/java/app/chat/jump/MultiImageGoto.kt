/*
 * Starts the multi image creation screen from a route request whose "params" extra holds the JSON
 * keys listed below. Only Activity contexts are handled; anything else returns false before
 * parsing.
 */
package app.chat.jump

import android.app.Activity
import app.common2.textOrEmpty
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.multiimage.CreateMultiImageActivity
import com.mm.rifle.Rifle
import org.json.JSONObject

/**
 * 多图生成页跳转，参数：botId、generateId、jumpFrom、awardLevel、rewardSource
 */
class MultiImageGoto : AbstractRouter() {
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
            val generateId = param.optString("generateId", "")
            // Absent keys fall back to jumpFrom 1 and awardLevel -1; the Activity check above lets
            // context be passed without a cast.
            val jumpFrom = param.optInt("jumpFrom", 1)
            val awardLevel = param.optInt("awardLevel", -1)
            val rewardSource = param.optString("rewardSource", "")
            // The last argument is always false for this route, and false is returned after
            // starting the screen as well as on failure.
            CreateMultiImageActivity.start(context,rewardSource,botId,generateId,jumpFrom,awardLevel,false)
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }

    override fun getRouteName(): String {
        return "MultiImagePage"
    }

}
