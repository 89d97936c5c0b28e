/*
 * Shows one share channel as a list item, with the title and icon taken from its ShareConfig.
 * ShareEntryDialog reads that config back from the clicked model to choose the platform.
 */
package com.talvetra.miraimind.share

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ShareItemBinding
import com.talvetra.miraimind.R
import app.shareoption.ShareConfig

class ShareAdapter(val config: ShareConfig) : CementModel<ShareAdapter.ShareViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_share

    /**
     * Created once per model and returned each time the adapter asks for a creator.
     */
    private val viewHolderFactory = ViewHolderCreator { view -> ShareViewHolder(view) }

    override fun getViewHolderCreator(): ViewHolderCreator<ShareViewHolder> = viewHolderFactory

    override fun bindHolder(holder: ShareViewHolder) {
        super.bindHolder(holder)
        holder.binding.apply {
            tvName.text = config.title
            ivLogo.setImageResource(config.iconRes)
        }
    }

    inner class ShareViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * Binds to the item view that was already inflated, so its views are looked up once per
         * holder.
         */
        val binding: ShareItemBinding = ShareItemBinding.bind(itemView)
    }
}
