/*
 * Opens the bot profile screen when the inline introduction message in the single chat is tapped.
 * getClickViews registers the holder's root message view with the ClickHook base. onClick checks
 * the model type, logs an analytics event, then starts BotInfoActivity with the fragment's chat
 * partner and scene ids.
 */
package chat.single.hook

import android.view.View
import app.analytics.SensorLogger
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import com.talvetra.miraimind.profile.BotInfoActivity
import message.item.IntroduceInlineItemModel
import app.adapter2.CementModel
import eventhook.ClickHook

class BotIntroClickHook(
    private val fragment: ChatSingleFragment,
    viewHolderClass: Class<IntroduceInlineItemModel.IntroduceInlineHolder>,
) : ClickHook<IntroduceInlineItemModel.IntroduceInlineHolder>(viewHolderClass) {

    override fun getClickViews(viewHolder: IntroduceInlineItemModel.IntroduceInlineHolder): List<View> {
        return listOf(viewHolder.binding.rootMsgNormal)
    }

    override fun onClick(
        view: View,
        viewHolder: IntroduceInlineItemModel.IntroduceInlineHolder,
        position: Int,
        rawModel: CementModel<*>
    ) {
        if (rawModel is IntroduceInlineItemModel) {
            SensorLogger.logMc(null, "chatpage_intro_click")
            // If the fragment has no activity the start is skipped, but the analytics event above
            // has already been logged.
            BotInfoActivity.start(
                fragment.activity ?: return,
                fragment.chatWithId,
                fragment.sceneId,
                source = "chat_intro"
            )
        }
    }
}
