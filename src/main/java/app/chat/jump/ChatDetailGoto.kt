/*
 * Routes the "ChatDetailPage" name to a single chat screen. The companion open builds a page JSON
 * with botId, sceneId and source and sends it through PageRouter.navigateTo, while canHandle reads
 * those same keys back from the "params" extra and starts SingleChatActivity without sharing.
 */
package app.chat.jump

import android.content.Context
import app.analytics.PageRouter
import app.common2.textOrEmpty
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.mm.rifle.Rifle
import org.json.JSONObject

/** 聊天详情页 */
class ChatDetailGoto : AbstractRouter() {

    companion object {
        /**
         * sceneId defaults to "0" and source to empty, the same defaults canHandle applies when
         * reading them back.
         */
        fun open(context: Context, botId: String, sceneId: String = "0", source: String = "") {
            PageRouter.navigateTo(
                context = context,
                goto = PageRouter.buildPageJson("ChatDetailPage", mapOf(
                    "botId" to botId,
                    "sceneId" to sceneId,
                    "source" to source,
                ))
            )
        }
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            request?: return false
            var context = request.context
            if (context == null ) {
                return false
            }
            var jsonParams = request.extraParams?.get("params")
            val param = JSONObject(textOrEmpty(jsonParams))
            var botId = param.optString("botId", "")
            var sceneId = textOrEmpty( param.optString("sceneId", "0"))
            // optString only uses its "0" default when the key is absent, so an explicit empty
            // value such as {"sceneId":""} is mapped to "0" here.
            if (sceneId?.isEmpty() == true) {
                sceneId = "0"
            }
            val source = param.optString("source","" )
            SingleChatActivity.startSingleChatWithoutShare(context,botId,sceneId,source)
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        // Parse or start errors are reported through Rifle above, and false is returned either
        // way.
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }

    override fun getRouteName(): String {
        return "ChatDetailPage"
    }

}
