/*
 * List item model that shows one tip string. The adapter inflates item_reply_tips and gets a
 * ReplyTipsViewHolder through factory. bindHolder then writes tip into tvTips.
 */
package com.talvetra.miraimind.message.msg

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ReplyTipsBinding
import com.talvetra.miraimind.R

class ReplyTipsItem(val tip: String) : CementModel<ReplyTipsItem.ReplyTipsViewHolder>() {
    override fun getLayoutId(): Int = R.layout.item_reply_tips

    override fun getViewHolderCreator(): ViewHolderCreator<ReplyTipsViewHolder> = factory

    /**
     * Each item instance has its own creator, which wraps the inflated view in a new holder.
     */
    val factory = object : ViewHolderCreator<ReplyTipsViewHolder> {
        override fun create(view: View): ReplyTipsViewHolder {
            return ReplyTipsViewHolder(view)
        }
    }

    override fun bindHolder(holder: ReplyTipsViewHolder) {
        super.bindHolder(holder)


        holder.binding.tvTips.text = tip

    }

    inner class ReplyTipsViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The binding is made once per holder, and each bindHolder call reuses it to set the text.
         */
        val binding = ReplyTipsBinding.bind(itemView)
    }
}
