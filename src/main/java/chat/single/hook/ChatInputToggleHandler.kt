package chat.single.hook

import android.view.View
import app.adapter2.CementModel
import eventhook.ClickHook
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import message.item.BaseMessageItemModel.BaseViewHolder

/**
 * Click hook for chat items: toggles the bottom decoration while neither keyboard nor panel
 * is open, and collapses the chat input when the item view itself is clicked.
 */
class ChatInputToggleHandler(
    private val fragment: ChatSingleFragment,
    itemViewHolderClass: Class<BaseViewHolder>,
) : ClickHook<BaseViewHolder>(itemViewHolderClass) {

    override fun getClickViews(viewHolder: BaseViewHolder): List<View> = listOf(viewHolder.getContentView(), viewHolder.itemView)

    override fun onClick(view: View, viewHolder: BaseViewHolder, position: Int, rawModel: CementModel<*>) {
        // The bottom decoration is toggled only when neither the keyboard nor the panel is open; a
        // null input fragment counts as closed.
        if (fragment.chatInputFragment?.isKeyboardVisible != true && fragment.chatInputFragment?.isPanelShown != true) {
            fragment.updateBottomDecoration(!fragment.getIsScrollToBottomEnabled())
        }
        // Content clicks stop here, so only a click on the item view outside the content collapses
        // the input.
        if (view == viewHolder.getContentView()) return
        if (view == viewHolder.itemView) {
            fragment.chatInputFragment?.collapseInput()
        }
    }
}
