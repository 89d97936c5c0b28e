/*
 * Shows one TagItem as a text chip in a CementModel list: the framework inflates item_h_tag, the
 * shared creator builds a TagChipViewHolder that binds HTagBinding once, and bindHolder writes the
 * name and colour.
 */
package com.talvetra.miraimind.feed

import android.annotation.SuppressLint
import android.view.View
import app.binding2.HTagBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.bean.TagItem
import android.graphics.Color.parseColor

class TagChipItem(
    val data: TagItem
) : CementModel<TagChipItem.TagChipViewHolder>() {

    /**
     * One creator per model; it only wraps the inflated view.
     */
    private val holderFactory = object : ViewHolderCreator<TagChipViewHolder> {
        override fun create(view: View): TagChipViewHolder {
            return TagChipViewHolder(view)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.item_h_tag
    }

    override fun getViewHolderCreator(): ViewHolderCreator<TagChipViewHolder> = holderFactory

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: TagChipViewHolder) {
        val binding = holder.binding
        binding.tvTag.text = data.tagName
        // Selected tags get a more opaque black (alpha CC vs 66); the flag is read only at bind
        // time, so a change shows after a rebind.
        binding.tvTag.setTextColor(parseColor(if (data.isSelected) "#CC000000" else "#66000000"))
    }

    inner class TagChipViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = HTagBinding.bind(itemView)
    }
}
