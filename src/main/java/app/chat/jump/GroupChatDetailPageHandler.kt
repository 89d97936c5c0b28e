/*
 * Routes to the group chat screen. openGroupChat in the companion builds a page JSON for this
 * route name through PageRouter, using the same three keys that canHandle reads back. canHandle
 * parses the "params" extra and starts GroupChatActivity with groupId, sceneId and source. These
 * key names must stay the same on both sides.
 */
package app.chat.jump

import android.content.Context
import app.analytics.PageRouter
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.message.msg.group.GroupChatActivity
import com.mm.rifle.Rifle
import org.json.JSONObject
import app.common2.textOrEmpty

class GroupChatDetailPageHandler : AbstractRouter() {

    companion object {
        private const val ROUTE_NAME = "GroupChatDetailPage"
        /**
         * The caller's botId is sent under the key groupId. sceneId falls back to "0", the same
         * fallback canHandle uses when reading it.
         */
        fun openGroupChat(context: Context, botId: String, sceneId: String = "0", source: String = "") {
            PageRouter.navigateTo(
                context,
                PageRouter.buildPageJson(
                    ROUTE_NAME, mapOf(
                        Pair("groupId", botId),
                        Pair("sceneId", sceneId),
                        Pair("source", source)
                    )
                )
            )
        }
    }

    override fun getRouteName(): String = ROUTE_NAME
    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            if (request != null) {
                val context = request.context ?: return false
                val paramsStr = textOrEmpty(request.extraParams?.get("params"))
                val json = JSONObject(paramsStr)
                // groupId is not checked, so a request without it still starts GroupChatActivity,
                // with an empty id.
                val groupId = json.optString("groupId", "")
                val sceneId = json.optString("sceneId", "0")
                val source = json.optString("source", "")
                GroupChatActivity.start(
                    context,
                    groupId,
                    sceneId,
                    source
                )
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
