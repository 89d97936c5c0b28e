/*
 * Binds one chat tip row. An empty tip shows a localized generating or generation-failed string
 * with the in-progress icon, and any other tip shows its own text with a second icon. Theme checks
 * come before and after the content: text turns white when ThemeManager.isOriginal() is true, and
 * otherwise the icon is tinted from colorChatTextHint.
 */
package message.item

import android.graphics.Color
import android.view.View
import app.ui.res.UiUtils
import app.binding2.ItemChatTipBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.dd.base.theme.ThemeManager
import com.talvetra.miraimind.R

class ChatTipItemModel(
    val generationFailed: Boolean,
    val tip: String
) : CementModel<ChatTipItemModel.ChatTipHolder>() {
    override fun getLayoutId(): Int = R.layout.item_chat_tip

    override fun getViewHolderCreator(): ViewHolderCreator<ChatTipHolder> = factory

    /**
     * This is initialized during construction, so it is set before any getViewHolderCreator call,
     * even though it is declared below that method.
     */
    private val factory = object : ViewHolderCreator<ChatTipHolder> {
        override fun create(view: View): ChatTipHolder = ChatTipHolder(view)
    }

    inner class ChatTipHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemChatTipBinding = ItemChatTipBinding.bind(itemView)
    }

    override fun bindHolder(holder: ChatTipHolder) {
        super.bindHolder(holder)

        if (ThemeManager.isOriginal()){
            holder.binding.tvContent.setTextColor(Color.WHITE)
        }

        // An empty tip means no text yet, so generationFailed picks the placeholder string. A
        // non-empty tip ignores generationFailed.
        if (tip.isEmpty()) {
            holder.binding.tvContent.text =
                UiUtils.getString(if (generationFailed) R.string.GenerationFailed else R.string.Generating)
            holder.binding.ivTip.setImageResource(R.drawable.ic_chat_tip_generateing)
        } else {
            holder.binding.tvContent.text = tip
            holder.binding.ivTip.setImageResource(R.drawable.ic_chat_tip_pre)
        }

        if (!ThemeManager.isOriginal()){
            com.dd.base.theme.ThemeViews.setTintColorAttr(
                holder.binding.ivTip,
                com.example.baselibrary.R.attr.colorChatTextHint
            )
        }
    }
}
