/*
 * Renders one settings card as a nested list. Each bind builds a fresh ItemAdapter on the card's
 * RecyclerView with a vertical LinearLayoutManager. It then fills the adapter with one row model
 * per item, picked by the item's switch type. The toggle, click and tip callbacks are handed to
 * the row models unchanged, so the card itself handles no taps.
 */
package com.talvetra.miraimind.message.msg.single

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ChatSettingCardBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.bean.ChatSettingItem

/**
 * One card of the chat settings sidebar: its items as rows, a switch row for each switch item
 * (toggled through [onToggle]) and a jump row for the others (tapped through [onClick]).
 */
class ChatSettingSectionItem(
    val items: List<ChatSettingItem>,
    private val onToggle: (ChatSettingItem) -> Unit,
    private val onClick: (ChatSettingItem) -> Unit,
    private val onTip: (View, String) -> Unit,
) : CementModel<ChatSettingSectionItem.SectionHolder>() {

    override fun getLayoutId(): Int = R.layout.item_chat_setting_card

    override fun getViewHolderCreator(): ViewHolderCreator<SectionHolder> = object : ViewHolderCreator<SectionHolder> {
        override fun create(view: View): SectionHolder = SectionHolder(view)
    }

    /**
     * A new adapter and layout manager are set on every bind, so a recycled holder drops the rows
     * of the card it showed before.
     */
    override fun bindHolder(holder: SectionHolder) {
        super.bindHolder(holder)
        val adapter = ItemAdapter()
        holder.binding.rvCardItems.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.binding.rvCardItems.adapter = adapter
        // Rows follow the order of items; an empty list leaves the card with no rows.
        adapter.setModels(items.map {
            if (it.isSwitchType()) ChatSettingSwitchCementModel(it, onToggle, onTip) else ChatSettingJumpCementModel(it, onClick)
        })
    }

    class SectionHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The binding is made once per holder and reused on every later bind.
         */
        val binding = ChatSettingCardBinding.bind(itemView)
    }
}
