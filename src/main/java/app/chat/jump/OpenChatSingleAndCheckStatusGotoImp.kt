/*
 * Opens a single chat for a bot, either at once or after a detour through the card's click goto.
 * canHandle parses the bot id and source, loads the selected card off the main thread, and either
 * starts the chat or stores the pair in the companion and navigates. onMkEvent then waits for a
 * select or unlock event with the same pair, starts the chat on the top activity and clears the
 * stored pair.
 */
package app.chat.jump

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.PageRouter
import app.common2.stringOrEmpty
import app.common4.ReportHelper
import app.lifecycle2.AppStatusLifecycle
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import valriria.ValriRiaRepository
import com.dd.base.event.AllEvent
import com.google.gson.Gson
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.mm.rifle.Rifle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Route "openChatSingleAndCheckStatus" that opens a single chat.
 * Params: {"botId":"...","source":"..."}
 * Behavior:
 *  1) load the selected card; if it has no click goto -> open the chat directly
 *  2) else remember botId/source and open the click goto; once a matching
 *     ProfileCardSelectAction or PAID_BOT_UNLOCKED event arrives -> open the chat
 */
class OpenChatSingleAndCheckStatusGotoImp : AbstractRouter() {

    /**
     * Shared by all instances: the pending bot id and source between navigating to the click goto
     * and the event that completes it; empty strings mean nothing is pending.
     */
    companion object {
        private var currentBotId: String = ""
        private var currentSource: String = ""

        fun getCurrentBotId(): String = currentBotId
        fun getCurrentSource(): String = currentSource

        fun setCurrentBotId(botId: String) {
            currentBotId = botId
        }

        fun setCurrentSource(source: String) {
            currentSource = source
        }

        fun clearState() {
            setCurrentBotId("")
            setCurrentSource("")
        }
    }

    override fun getRouteName(): String = "openChatSingleAndCheckStatus"

    override fun getFilters(): List<RouteFilter>? = null

    /**
     * Does the routing work itself and returns false on every path; it needs a non-null request
     * whose context is an Activity.
     */
    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            ReportHelper.report()
            if (request == null) return false
            val context = request.getContext()
            if (context !is Activity) return false
            val params = request.getExtraParams()
            val paramStr = params?.get("params")
            val obj = JSONObject(paramStr.stringOrEmpty())
            val botId = obj.optString("botId", "")
            // A missing source falls back to "0", so params {"botId":"b1"} yield botId "b1" and
            // source "0".
            val source = obj.optString("source", "0")
            val app = context
            // Only an AppCompatActivity gives a lifecycleScope, so the card is looked up only for
            // one; the coroutine ends with that activity's lifecycle.
            if (app is AppCompatActivity) {
                app.lifecycleScope.launch(Dispatchers.Default) {
                    // A failing card lookup is dropped here without opening anything.
                    runCatching {
                        val selected = ValriRiaRepository().getSelectedCard(botId, source)
                        withContext(Dispatchers.Main) {
                            val clickGoto = selected.clickGoto
                            if (clickGoto.isNullOrEmpty()) {
                                SingleChatActivity.startSingleChatWithoutShare(context, botId, "0", source)
                            } else {
                                // The pair is stored before navigating so an event raised from the
                                // goto page can be matched.
                                setCurrentBotId(botId)
                                setCurrentSource(source)
                                PageRouter.navigateTo(context, clickGoto.stringOrEmpty())
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Parsing and setup errors are reported rather than thrown to the router.
            Rifle.reportException(e)
        }
        return false
    }

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onMkEvent(event: AllEvent) {
        if (event.name == "ProfileCardSelectAction" || event.name == "PAID_BOT_UNLOCKED") {
            val message = event.msg ?: return
            val action = Gson().fromJson(message, Map::class.java) as Map<String, Any>
            // The id comes from "botId", or from "id" when "botId" is missing, not a string or
            // empty.
            var botId = (action.get("botId") as? String).stringOrEmpty()
            if (botId.isEmpty()) {
                botId = (action.get("id") as? String).stringOrEmpty()
            }
            val source = (action.get("source") as? String).stringOrEmpty()
            val cbId = getCurrentBotId()
            val cs = getCurrentSource()
            // The chat opens on the current top activity only if both id and source match the
            // pending pair.
            if (botId == cbId && source == cs) {
                val topActivity = AppStatusLifecycle.getTopActivity()
                if (topActivity != null) {
                    SingleChatActivity.startSingleChatWithoutShare(topActivity, botId, "0", source)
                }
            }
            // Any event with either name clears the pending pair, whether it matched or not.
            clearState()
        }
    }
}
