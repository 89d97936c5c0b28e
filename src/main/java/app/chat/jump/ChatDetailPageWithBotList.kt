/*
 * Routes a "ChatDetailPageWithBotList" request to the single-chat screen after fetching a
 * candidate bot list. canHandle reads botId, labelId, sceneId and source from the request's
 * "params" JSON and fetches the list off the main thread. It then either opens the chat at once
 * or, when the response carries a paid-click target, navigates there and parks the request in
 * companion fields. onMkEvent, registered with EventBus on construction, later matches an unlock
 * or profile-card event against those fields, opens the chat with the parked values and clears
 * them. The companion state is shared by every instance, so only one deferred request is held at a
 * time.
 */
package app.chat.jump

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.PageRouter
import app.chat.MessageChatRepository
import app.common2.stringOrDefault
import app.lifecycle2.AppStatusLifecycle
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.dd.base.api.ApiException
import com.dd.base.event.AllEvent
import com.google.gson.Gson
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.message.bean.ChatSwitchBotListBean
import com.mm.rifle.Rifle
import toast.BaseToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.reflect.Type

class ChatDetailPageWithBotList : AbstractRouter() {

    /**
     * navigateTo writes these fields, and onMkEvent reads and clears them, so a second paid
     * redirect before the matching event overwrites the first.
     */
    companion object {
        /** 候选 Bot 列表（跳转付费页前写入，在事件回调中取出） */
        var botList: ArrayList<String> = ArrayList()

        var botId: String = ""
        var sceneId: String = ""
        var labelId: String = ""
        var transmit: String = ""
        var source: String = ""

        /**
         * 通过 PageRouter 导航到对话详情页。
         * 路由目标: "ChatDetailPageWithBotList"
         */
        fun openChatDetail(context: Context, botId: String, labelId: String, sceneId: String = "0", source: String = "") {
            // The four keys match the ones canHandle reads back with optString.
            val json = PageRouter.buildPageJson(
                pageName = "ChatDetailPageWithBotList",
                p = mapOf(
                    "botId" to botId,
                    "labelId" to labelId,
                    "sceneId" to sceneId,
                    "source" to source
                )
            )
            PageRouter.navigateTo(context, json)
        }

        /**
         * Called after a matched event has opened the chat.
         */
        fun reset() {
            botList.clear()
            botId = ""
            labelId = ""
            sceneId = ""
            transmit = ""
            source = ""
        }
    }

    /**
     * Each instance subscribes here, so onMkEvent receives AllEvent posts.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun getRouteName(): String = "ChatDetailPageWithBotList"

    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            // An AppCompatActivity is required because its lifecycleScope runs the fetch, which is
            // cancelled if the activity is destroyed.
            if (context == null || context !is AppCompatActivity) return false
            val params = JSONObject(request?.extraParams?.get("params").stringOrDefault())
            val paramBotId = params.optString("botId", "")
            val paramLabelId = params.optString("labelId", "")
            // A missing or empty sceneId becomes "0", e.g. {"sceneId":""} gives "0".
            val paramSceneId = params.optString("sceneId", "0").stringOrDefault().ifEmpty { "0" }
            val paramSource = params.optString("source", "")

            // The fetch runs on Default and UI work switches to Main, so canHandle returns before
            // the result arrives.
            context.lifecycleScope.launch(Dispatchers.Default) {
                runCatching {
                    MessageChatRepository().getChatSwitchBotList("", paramBotId, paramLabelId, paramSource)
                }.onSuccess {
                    withContext(Dispatchers.Main) {
                        val list = it.list.orEmpty()
                        val extra = it.extra
                        // A non-empty paidClickGoto defers the chat behind that target; otherwise
                        // the chat opens immediately.
                        if (!extra?.paidClickGoto.isNullOrEmpty()) {
                            context.navigateTo(paramBotId, paramLabelId, paramSceneId, paramSource, it, list)
                        } else {
                            // An empty list is passed as null rather than as an empty ArrayList.
                            val resolvedList = if (list.isNotEmpty()) ArrayList(list) else null
                            SingleChatActivity.startSingleChat(
                                context, paramBotId, paramSceneId, paramSource, null,
                                resolvedList, paramLabelId, it.transmit.orEmpty(), false, false
                            )
                        }
                    }
                }.onFailure {
                    // Only an ApiException shows a toast; other failures produce no message.
                    if (it is ApiException) {
                        withContext(Dispatchers.Main) {
                            BaseToast.show(it.errorMessage)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Parse errors, e.g. a params string that is not JSON, are reported and the route
            // still returns false.
            Rifle.reportException(e)
        }
        // Every path returns false, including the one that started the fetch.
        return false
    }

    private fun Context.navigateTo(
        paramBotId: String,
        paramLabelId: String,
        paramSceneId: String,
        paramSource: String,
        response: ChatSwitchBotListBean,
        list: List<String>
    ) {
        val goto = response.extra?.paidClickGoto
        PageRouter.navigateTo(this@navigateTo, goto.stringOrDefault())
        // Each field holds the value for the argument slot it fills in onMkEvent's startSingleChat
        // call. labelId holds the request source, transmit holds the request labelId and source
        // holds the response transmit, which mirrors the order of the direct call in canHandle.
        botId = paramBotId
        source = response.transmit.orEmpty()
        labelId = paramSource
        sceneId = paramSceneId
        transmit = paramLabelId
        // The list is cleared before adding, so a previously parked list does not mix into this
        // one.
        botList.clear()
        botList.addAll(list)
    }

    /**
     * Runs on the main thread with priority 1, ahead of default-priority subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onMkEvent(event: AllEvent) {
        if (event.name == "ProfileCardSelectAction" || event.name == "PAID_BOT_UNLOCKED") {
            event.msg?.let {
                // The message JSON is parsed into a loose map; a value that is not a string is
                // treated as empty through as?.
                val map = Gson().fromJson<Map<*, *>>(it, Map::class.java as Type)
                var idInMap = (map["botId"] as? String).stringOrDefault()
                // botId takes precedence, and "id" is used only when botId is missing or empty.
                if (idInMap.isEmpty()) {
                    idInMap = (map["id"] as? String).stringOrDefault()
                }
                val sourceInMap = (map["source"] as? String).stringOrDefault()
                // Only an event for the parked bot whose source equals the stored labelId resumes
                // the chat. For example, botId "42" with labelId "home" matches
                // {"id":"42","source":"home"}.
                if (idInMap == botId && sourceInMap == labelId) {
                    // If no activity is on top, no chat opens, but reset still runs.
                    AppStatusLifecycle.getTopActivity()?.run {
                        SingleChatActivity.startSingleChat(
                            this, idInMap, sceneId, sourceInMap, null,
                            botList, transmit, source, false, false
                        )
                    }
                    reset()
                }
            }
        }
    }
}
