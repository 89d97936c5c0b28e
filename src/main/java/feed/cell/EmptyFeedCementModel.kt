/*
 * Declares a feed cell that only shows the item_feed_empty layout: bindHolder is not overridden,
 * so nothing is filled in, and the one creator wraps each inflated view in a holder bound through
 * ItemSessionEmptyBinding.
 */
package feed.cell

import android.view.View
import app.binding2.ItemSessionEmptyBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R

class EmptyFeedCementModel : CementModel<EmptyFeedCementModel.EmptyFeedHolder>() {
    private val holderCreator =
        ViewHolderCreator<EmptyFeedHolder> { v -> EmptyFeedHolder(v) }

    override fun getLayoutId(): Int = R.layout.item_feed_empty

    override fun getViewHolderCreator(): ViewHolderCreator<EmptyFeedHolder> = holderCreator

    inner class EmptyFeedHolder internal constructor(itemView: View) :
        ItemViewHolder(itemView) {
        val binding: ItemSessionEmptyBinding = ItemSessionEmptyBinding.bind(itemView)
    }
}
