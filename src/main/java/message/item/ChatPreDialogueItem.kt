/*
 * Shows one pre-dialogue query as a list row. The item puts its ChatPreDialogueBeanV2's query text
 * into the item_chat_dialogue layout. Its creator builds a holder that binds ChatDialogueBinding
 * once per view, and each later bind only sets the text.
 */
package message.item

import android.graphics.Color
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.util3.StringUtils
import app.binding2.ChatDialogueBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.bean.ChatPreDialogueBeanV2

class ChatPreDialogueItem(val dialogMsg: ChatPreDialogueBeanV2) : CementModel<ChatPreDialogueItem.ChatPreDialogueHolder>() {


    override fun bindHolder(holder: ChatPreDialogueHolder) {
        super.bindHolder(holder)
        // The query is passed through StringUtils.highlightText with the parsed highlight colour;
        // if that returns null, the plain query is shown as is.
        holder.binding.tvDialogue.text = StringUtils.highlightText(dialogMsg.query, Color.parseColor("#99ffffff")) ?: dialogMsg.query
    }

    override fun getLayoutId(): Int {
        return R.layout.item_chat_dialogue
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ChatPreDialogueHolder> {
        return object : ViewHolderCreator<ChatPreDialogueHolder> {
            override fun create(view: View): ChatPreDialogueHolder {
                return ChatPreDialogueHolder(view)
            }
        }
    }

    inner class ChatPreDialogueHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ChatDialogueBinding = ChatDialogueBinding.bind(itemView)
    }
}
