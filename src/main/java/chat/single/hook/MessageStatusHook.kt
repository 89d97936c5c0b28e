/*
 * Handles long presses on any base message item. On the content view, it drops multi-candidate
 * models, offline users and models of other types, and requires a parent ChatComposeFragment with
 * visible input. It then picks a menu page code from the message type and its label and selection
 * state. Merge messages are registered as interaction listeners, and streaming or failed sends are
 * rejected. The menu then opens through the handler with a ChatSingleLongClickHook. A long press
 * on the whole item view opens the dislike sheet.
 */
package chat.single.hook

import android.view.View
import app.chat.message.getSeqId
import app.chat.message.getStatusText
import app.chat.message.MultiRoundsMessage
import app.chat.message.FlowTextMessage
import app.chat.message.TextMessage
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.message.ImageMessage
import com.talvetra.miraimind.message.msg.single.ChatComposeFragment
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import message.item.BaseMessageItemModel
import message.item.BaseMultiCandidateDotsItemModel
import message.item.MergeChatMessage
import message.item.MergeIntroItem
import message.item.MergeReplyDotsItemModel
import message.item.ReplyTextDotsItemModel
import app.adapter2.CementModel
import eventhook.LongClickHook

class MessageStatusHook(
    private val fragment: ChatSingleFragment,
    private val handler: ChatSingleEventHookHandler,
    viewHolderClass: Class<BaseMessageItemModel.BaseViewHolder>,
) : LongClickHook<BaseMessageItemModel.BaseViewHolder>(viewHolderClass) {

    override fun getClickViews(viewHolder: BaseMessageItemModel.BaseViewHolder): List<View> {
        return listOf(viewHolder.getContentView(), viewHolder.itemView)
    }

    override fun onLongClick(
        view: View,
        viewHolder: BaseMessageItemModel.BaseViewHolder,
        position: Int,
        rawModel: CementModel<*>
    ): Boolean {
        if (view == viewHolder.getContentView()) {
            // Multi-candidate models are rejected before any other check, so none of the code
            // below runs for them.
            if (rawModel is BaseMultiCandidateDotsItemModel<*>) return false
            if (fragment.userViewModel.userInfo.value?.isOffline() == true) return false

            if (rawModel !is BaseMessageItemModel<*>) return false
            val composeFragment = fragment.parentFragment as? ChatComposeFragment
            // Without a parent compose fragment, or with its input hidden, no menu opens.
            if (composeFragment == null || !composeFragment.isInputVisible()) return false

            val message = rawModel.message
            // Type of long-press menu to show for this message; null means no menu.
            var page: Int?

            if (message is MultiRoundsMessage) {
                // Example: an empty label with selected true gives 0; a non-empty label or an
                // unselected message gives 1.
                page = if (message.label.isEmpty() && message.selected) 0 else 1
            } else if (rawModel is ReplyTextDotsItemModel) {
                // Reads label and selection from message3, not from message.
                page = replyStatus(rawModel.message3.label, rawModel.message3.selected)
            } else if (rawModel is MergeReplyDotsItemModel) {
                page = if (rawModel.mergeMessage.label.isEmpty() && rawModel.mergeMessage.selected) 0 else 1
            } else if (rawModel is MergeIntroItem) {
                // A checked intro gives 3, an unchecked one gives 2.
                page = if (rawModel.isChecked()) 3 else 2
            } else if (message is FlowTextMessage) {
                page = replyStatus(message.label, message.selected)
            } else if (message is TextMessage && message.isMeSend) {
                // Only text the user sent gives 4; received plain text falls through to null.
                page = 4
            } else if (rawModel.message is ImageMessage && !(rawModel.message as ImageMessage).isMeSend) {
                // Only received images give 1; images the user sent get no menu.
                page = 1
            } else {
                page = null
            }

            // Merge messages receive interaction callbacks before the streaming and send-error
            // checks below, so this happens even when no menu opens.
            if (rawModel is MergeChatMessage) {
                fragment.setInteractionListener(rawModel)
            }

            // A send counts as failed only when seqId is 1 and the status text equals FAILED's
            // status.
            val isSendError = rawModel.message.getSeqId() == 1 &&
                rawModel.message.getStatusText() ==
                ChatStreamStatusEnum.FAILED.status

            // Streaming or failed messages get no menu, though a merge message has already been
            // set as listener.
            if (rawModel.isStreaming() || isSendError) return false

            // longPressShowing stops a second menu from opening while one is showing.
            if (page != null && !fragment.longPressShowing) {
                val longClickHook = ChatSingleLongClickHook(fragment, rawModel, position, handler)
                val dotsModel = rawModel as? MergeReplyDotsItemModel
                val touchedView = dotsModel?.consumeTouchedView()
                // consumeTouchedView is called for every dots model; if it returns null, the
                // dislike sheet opens instead of the menu.
                if (dotsModel != null && touchedView == null) {
                    fragment.showDislikeSheet()
                    return true
                }
                handler.showLongPressMenuFromUi(page, rawModel.message, longClickHook)
                // The bottom decoration is updated only after the menu has been requested.
                fragment.updateBottomDecoration(false)
                return true
            }
        } else if (view == viewHolder.itemView) {
            // The item-view long press opens the dislike sheet but still returns false.
            fragment.showDislikeSheet()
        }
        return false
    }

    /**
     * Maps label and selection to a page: a null or empty label that is selected gives 0; label
     * "1" gives 3 if selected, else 2; anything else gives 1. Example: (null, true) gives 0, ("1",
     * false) gives 2, ("", false) gives 1.
     */
    private fun replyStatus(label: String?, selected: Boolean): Int {
        if ((label ?: "").isEmpty() && selected) return 0
        if (label == "1") return if (selected) 3 else 2
        return 1
    }
}
