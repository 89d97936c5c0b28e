/*
 * Binds one switch row of the chat settings. The title is always set. The badge image is loaded
 * with Glide only when a badge url exists, and the tip icon shows only for a non-empty tip. The
 * switch image's selected state mirrors the item. A tap changes the shared ChatSettingItem itself,
 * so the list that owns it sees the new status without a rebind.
 */
package com.talvetra.miraimind.message.msg.single

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ChatSettingSwitchBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.bean.ChatSettingItem

/**
 * Settings row with a title, an optional badge, an optional tip icon and a switch. A tap flips the
 * item's switch state and passes the item on, already toggled.
 */
class ChatSettingSwitchCementModel(
    val data: ChatSettingItem,
    private val onToggle: (ChatSettingItem) -> Unit,
    private val onTip: (View, String) -> Unit,
) : CementModel<ChatSettingSwitchCementModel.SwitchHolder>() {

    override fun getLayoutId(): Int = R.layout.item_chat_setting_switch

    override fun getViewHolderCreator(): ViewHolderCreator<SwitchHolder> = object : ViewHolderCreator<SwitchHolder> {
        override fun create(view: View): SwitchHolder = SwitchHolder(view)
    }

    override fun bindHolder(holder: SwitchHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvTitle.text = data.title
        // Visibility is set both ways on every bind, because a recycled holder may still show the
        // previous row's badge or tip.
        binding.ivBadge.visibility = if (data.badge.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!data.badge.isNullOrEmpty()) Glide.with(binding.ivBadge).load(data.badge).into(binding.ivBadge)
        // A null tip becomes empty, which hides the icon; the click handler captures this value.
        val tip = data.tip.orEmpty()
        binding.ivTip.visibility = if (tip.isEmpty()) View.GONE else View.VISIBLE
        binding.ivTip.setOnClickListener { onTip(it, tip) }
        binding.ivSwitch.setImageResource(R.drawable.chat_setting_switch)
        binding.ivSwitch.isSelected = data.isSwitchOn()
        binding.ivSwitch.setOnClickListener {
            // Writes 0 when the switch is on and 1 when it is off. The view's selected state is
            // then read back from the item, so view and item agree before onToggle runs.
            data.switchStatus = if (data.isSwitchOn()) 0 else 1
            it.isSelected = data.isSwitchOn()
            onToggle(data)
        }
    }

    class SwitchHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ChatSettingSwitchBinding.bind(itemView)
    }
}
