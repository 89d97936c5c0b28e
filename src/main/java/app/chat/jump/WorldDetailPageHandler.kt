/*
 * Opens the world detail screen for the "WorldDetailPage" route by starting WorldDetailActivity
 * with storyId, storyName and lastReadRecordChapterId from the JSON "params" extra. Any Context is
 * accepted, and missing keys become empty strings. No field is checked, so navigation happens even
 * without a storyId. Exceptions are reported via Rifle, and the method returns false.
 */
package app.chat.jump

import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.world.WorldDetailActivity
import com.mm.rifle.Rifle
import org.json.JSONObject
import app.common2.textOrEmpty

class WorldDetailPageHandler : AbstractRouter() {

    companion object {
        private const val ROUTE_NAME = "WorldDetailPage"
    }

    override fun getRouteName(): String = ROUTE_NAME
    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            if (request != null) {
                val context = request.context ?: return false
                val paramsStr = textOrEmpty(request.extraParams?.get("params"))
                val json = JSONObject(paramsStr)
                val storyId = json.optString("storyId", "")
                val storyName = json.optString("storyName", "")
                val lastReadRecordChapterId = json.optString("lastReadRecordChapterId", "")
                WorldDetailActivity.start(context, storyId, storyName, lastReadRecordChapterId)
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
