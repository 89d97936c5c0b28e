/*
 * Binds one level row in the album unlock list. Every bind reads the bean again, so a changed bean
 * shows its new state once the adapter rebinds that row.
 */
package com.talvetra.miraimind.multiimage.itemmodel

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemLevelUnlockBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.bean.LevelUnlockBean

/** One relationship level an album can unlock at; the picked one shows selected, a full one dimmed. */
class LevelUnlockItemModel(val bean: LevelUnlockBean) : CementModel<LevelUnlockItemModel.ViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_level_unlock

    override fun getViewHolderCreator() = ViewHolderCreator<ViewHolder> { ViewHolder(it) }

    override fun bindHolder(holder: ViewHolder) {
        // The base bind runs first, then the level's own fields are applied.
        super.bindHolder(holder)
        holder.binding.tvTitle.text = bean.name
        // Sets the view's selected state, which drives any selected-state colors or drawables in
        // the layout.
        holder.binding.tvTitle.isSelected = bean.isSelect
        // Both branches set alpha, so a recycled holder never keeps the 0.4 of a full level.
        holder.binding.root.alpha = if (bean.imageLimitReached) 0.4f else 1f
    }

    class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused across binds.
         */
        val binding: ItemLevelUnlockBinding = ItemLevelUnlockBinding.bind(itemView)
    }
}
