/*
 * Binds one image-style option to a list cell: a title, an advanced badge for type 1, a selection
 * overlay and check icon, and a thumbnail loaded with Glide. The icon chosen depends on both type
 * and select. The bound holder is tracked from bindHolder until onUnbind.
 */
package app.account.item

import android.view.View
import androidx.core.view.isVisible
import app.binding2.ItemImageStyleBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ImageStyleBean

class ImageStyleCementModel(val bean: ImageStyleBean) : CementModel<ImageStyleCementModel.ImageStyleViewHolder>() {
    private val viewHolderCreator = ViewHolderCreator<ImageStyleViewHolder> { view ->
        ImageStyleViewHolder(view)
    }

    /** 记录当前被绑定的 ViewHolder。 */
    private var currentHolder: ImageStyleViewHolder? = null

    override fun getLayoutId() = R.layout.item_image_style

    override fun getViewHolderCreator() = viewHolderCreator

    override fun bindHolder(holder: ImageStyleViewHolder) {
        super.bindHolder(holder)
        currentHolder = holder
        val binding = holder.binding
        binding.tvTitle.text = bean.title
        // Only type 1 counts as advanced; every other value gets the non-advanced icons.
        val isAdvanced = bean.type == 1
        binding.tvAdvanced.isVisible = isAdvanced
        // The cover appears only for selected items, but its drawable is still set in both
        // branches and differs by advanced state.
        binding.cover.isVisible = bean.select
        if (isAdvanced) {
            binding.cover.setImageResource(R.drawable.ic_image_style_vip_select)
            binding.ivSelect.setImageResource(
                if (bean.select) R.drawable.ic_image_style_special_select
                else R.drawable.ic_image_style_unselect
            )
        } else {
            binding.cover.setImageResource(R.drawable.ic_image_style_no_vip_select)
            binding.ivSelect.setImageResource(
                if (bean.select) R.drawable.ic_image_style_select
                else R.drawable.ic_image_style_unselect
            )
        }
        // Glide ties the load to the item view's context and targets ivAvatar. A rebind with
        // another bean replaces the earlier request for that view.
        Glide.with(binding.root.context).load(bean.url).into(binding.ivAvatar)
    }

    override fun onUnbind(holder: ImageStyleViewHolder) {
        super.onUnbind(holder)
        // Cleared on unbind, so the model no longer points at a holder that may be bound to
        // another model.
        currentHolder = null
    }

    inner class ImageStyleViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemImageStyleBinding = ItemImageStyleBinding.bind(itemView)
    }
}
