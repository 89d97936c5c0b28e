/*
 * Opens a creator's detail page for "creator_detail" requests, passing userId and source from the
 * "params" JSON, each of which is empty when absent. Errors in parsing or launching are reported
 * to Rifle, and false is returned either way.
 */
package app.chat.jump

import com.talvetra.miraimind.account.CreatorActivity
import com.mm.rifle.Rifle
import app.common2.orDefault
import org.json.JSONObject
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

/**
 * 博主详情
 */
class CreatorDetailRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "creator_detail"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                val jsonObject = JSONObject(request?.extraParams?.get("params").orDefault())

                val userId = jsonObject.optString("userId", "")
                val source = jsonObject.optString("source", "")
                // An empty userId is forwarded as it is, with no check made here.
                CreatorActivity.start(context, userId, source)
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
