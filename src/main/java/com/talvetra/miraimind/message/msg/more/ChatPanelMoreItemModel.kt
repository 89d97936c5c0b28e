/*
 * Turns a ChatPanelMoreBean into one item of the item_chat_panel_more layout, with a label, an
 * icon loaded through Glide and a red dot. bindHolder picks the title and icon from the bean's
 * type. For BGM and TEXT_SIZE it reads a stored boolean from KvDelegate and shows the open or
 * close variant, so the item reflects that setting each time it is bound. All other types show the
 * plain title and icon. Holders come from one shared creator object, and each holder binds its
 * view once.
 */
package com.talvetra.miraimind.message.msg.more

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemChatPanelMoreBinding
import app.common2.stringOrDefault
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import com.bumptech.glide.Glide
import com.dd.base.theme.ThemeManager
import com.talvetra.miraimind.R

class ChatPanelMoreItemModel(val bean: ChatPanelMoreBean) : CementModel<ChatPanelMoreItemModel.ViewHolder>() {

    private val viewHolderCreator = object : ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }

    /**
     * Reports no match with any other model, even one wrapping an equal bean.
     */
    override fun isSameItem(item: CementModel<*>): Boolean {
        return false
    }

    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)
        // Only the original theme forces opaque white text, and nothing here sets a color for
        // other themes.
        if (ThemeManager.isOriginal()) {
            holder.binding.tvMore.setTextColor(0xFFFFFFFF.toInt())
        }
        if (bean.type == ChatPanelMoreEnum.BGM) {
            // "chat_bgm_close" set means background music is off, so show the close state
            if (KvDelegate.getInstance().getBoolean("chat_bgm_close", true)) {
                holder.binding.tvMore.text = bean.closeTitle.stringOrDefault()
                Glide.with(holder.binding.ivMore).load(bean.closeIcon).into(holder.binding.ivMore)
            } else {
                holder.binding.tvMore.text = bean.openTitle.stringOrDefault()
                Glide.with(holder.binding.ivMore).load(bean.openIcon).into(holder.binding.ivMore)
            }
        } else if (bean.type == ChatPanelMoreEnum.TEXT_SIZE) {
            // The mapping is the reverse of BGM: a true flag shows the open variant. A missing key
            // reads as false and shows the close variant.
            if (KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)) {
                holder.binding.tvMore.text = bean.openTitle.stringOrDefault()
                Glide.with(holder.binding.ivMore).load(bean.openIcon).into(holder.binding.ivMore)
            } else {
                holder.binding.tvMore.text = bean.closeTitle.stringOrDefault()
                Glide.with(holder.binding.ivMore).load(bean.closeIcon).into(holder.binding.ivMore)
            }
        } else {
            // Every other type ignores the open and close fields.
            holder.binding.tvMore.text = bean.title
            Glide.with(holder.binding.ivMore).load(bean.icon).into(holder.binding.ivMore)
        }

        val redView = holder.binding.redView
        // GONE rather than INVISIBLE, so a hidden dot takes up no layout space.
        redView.visibility = if (bean.showRed) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.item_chat_panel_more
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return viewHolderCreator
    }
    inner class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemChatPanelMoreBinding.bind(itemView)
    }
}
