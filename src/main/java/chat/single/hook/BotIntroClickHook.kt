package chat.single.hook

import android.view.View
import app.analytics.SensorLogger
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import com.talvetra.miraimind.profile.BotInfoActivity
import message.item.TipMessage
import app.adapter2.CementModel
import eventhook.ClickHook

/**
 * Tapping the intro area of a tip row logs the click and opens the bot profile.
 */
class BotIntroClickHook(
    private val fragment: ChatSingleFragment,
    viewHolderClass: Class<TipMessage.ViewHolder>,
) : ClickHook<TipMessage.ViewHolder>(viewHolderClass) {

    override fun getClickViews(viewHolder: TipMessage.ViewHolder): List<View> {
        return listOf(viewHolder.binding.layoutIntro)
    }

    override fun onClick(
        view: View,
        viewHolder: TipMessage.ViewHolder,
        position: Int,
        rawModel: CementModel<*>
    ) {
        if (rawModel is TipMessage) {
            SensorLogger.logMc(null, "chatpage_intro_click")
            BotInfoActivity.start(
                fragment.activity ?: return,
                fragment.chatWithId,
                fragment.sceneId,
                source = "chat_intro"
            )
        }
    }
}
