/*
 * Displays one text string in a card built from the item_common_create layout, stretched across
 * every column when it sits in a staggered grid. The adapter asks getLayoutId and
 * getViewHolderCreator for what it needs to build a holder, then bindHolder sets the span and the
 * text on it.
 */
package com.talvetra.miraimind.feed.image

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.talvetra.miraimind.R

import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator

import app.binding2.ItemCommonCreateBinding

class CreateTextItem(var text: String) : CementModel<CreateTextItem.CreateTextHolder>() {

    /**
     * Created once for each item, so every call to getViewHolderCreator returns this same creator.
     */
    private val holderCreator = object : ViewHolderCreator<CreateTextHolder> {
        override fun create(itemView: View): CreateTextHolder {
            return CreateTextHolder(itemView)
        }
    }

    /**
     * Reports no match with any model, even another CreateTextItem with equal text.
     */
    override fun isSameItem(item: CementModel<*>): Boolean  = false

    override fun getLayoutId(): Int = R.layout.item_common_create

    override fun getViewHolderCreator(): ViewHolderCreator<CreateTextHolder> {
        return holderCreator
    }

    override fun bindHolder(holder: CreateTextHolder) {
        super.bindHolder(holder)
        // Let this item span every column of a staggered grid
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            it.isFullSpan = true
            // Assigning the params back makes the view request a new layout with the full span.
            holder.itemView.layoutParams = it
        }
        // Because text is a var, a changed value shows on the next bind.
        holder.binding.tvCreate.text = text
    }

    inner class CreateTextHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemCommonCreateBinding = ItemCommonCreateBinding.bind(itemView)
    }
}
