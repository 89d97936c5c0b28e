/*
 * Renders one image result as a list item whose width follows the image's aspect ratio, loading
 * the picture with Glide and showing a selection marker when isSelected is true. The adapter uses
 * getLayoutId and getViewHolderCreator to inflate and wrap the view, then calls bindHolder to fill
 * it, and onUnbind clears boundHolder.
 */
package com.talvetra.miraimind.advancedimage.detail

import android.view.View
import androidx.core.view.isVisible
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.AdvancedImageDetailBinding2
import app.common2.dpToPx
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bean.ImageBean

class AdvancedImageResultItemModel(val imageBean: ImageBean, var isSelected: Boolean = false) :
    CementModel<AdvancedImageResultItemModel.AdvancedImageViewHolder>() {
    var boundHolder: AdvancedImageViewHolder? = null

    override fun getLayoutId(): Int = R.layout.item_advanced_image_detail

    override fun getViewHolderCreator() =
        ViewHolderCreator<AdvancedImageViewHolder> { view -> AdvancedImageViewHolder(view) }

    override fun bindHolder(holder: AdvancedImageViewHolder) {
        super.bindHolder(holder)
        with(holder.binding) {
            // Width follows the image's aspect ratio at a fixed 75dp height
            root.layoutParams = root.layoutParams.apply {
                // The float division keeps the ratio fractional: a 400x200 image gives 2.0, so the
                // width is 150dp in pixels.
                width = ((imageBean.width.toFloat() / imageBean.height) * 75.dpToPx()).toInt()
            }
            Glide.with(root.context).load(imageBean.imageUrl).into(ivAdvancedResult)
            // The marker only reflects isSelected at bind time, so a changed flag needs a rebind
            // to show.
            vSelect.isVisible = isSelected
        }
    }


    override fun onUnbind(holder: AdvancedImageViewHolder) {
        super.onUnbind(holder)
        this.boundHolder = null
    }

    inner class AdvancedImageViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: AdvancedImageDetailBinding2 = AdvancedImageDetailBinding2.bind(itemView)
    }
}
