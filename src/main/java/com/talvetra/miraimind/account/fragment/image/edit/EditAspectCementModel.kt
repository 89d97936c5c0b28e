/*
 * Renders one aspect-ratio option row for the image-editing screen by copying the constructor
 * values into the row's views each time bindHolder runs. The creator class builds the view holder,
 * and the holder inflates its binding once. The selected flag is mutable but is read only inside
 * bindHolder, so a change to it shows nothing until the row is bound again.
 */
package com.talvetra.miraimind.account.fragment.image.edit

import android.graphics.Typeface
import android.os.Build
import android.view.View
import androidx.annotation.DrawableRes
import app.binding2.EditAspectItemBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R

/**
 * 编辑生图 - 比例选择项的CementModel
 */
class EditAspectCementModel(
    val title: String,
    @DrawableRes val iconRes: Int,
    val value: String,
    val subtitle: String?,
    var selected: Boolean
) : CementModel<EditAspectCementModel.EditAspectViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_edit_aspect

    override fun getViewHolderCreator(): ViewHolderCreator<EditAspectViewHolder> = EditAspectViewHolderCreator()

    override fun bindHolder(holder: EditAspectViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.title.text = title
        // The weight-taking Typeface.create overload exists only from API 28 (P), so older devices
        // fall back to the bold sans-serif style instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.title.typeface = Typeface.create(Typeface.DEFAULT, 590, false)
        } else {
            //默认style=0代表的是正常的形体，1表示的是粗体，2表示的是斜体,3是斜粗体
            binding.title.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
        }
        binding.icon.setImageResource(iconRes)
        // The recommendation tip is set to GONE on every bind, so a reused view never keeps it
        // showing.
        binding.recommendTipsFour.visibility = View.GONE

        binding.select.setImageResource(if (selected) R.drawable.ic_image_style_select else R.drawable.ic_image_style_unselect)
        // The cover's visibility and image follow the same flag, and the image is only assigned
        // when selected because a hidden cover does not need one.
        binding.cover.visibility = if (selected) View.VISIBLE else View.GONE
        if (selected) {
            binding.cover.setImageResource(R.drawable.ic_image_generate_aspect_select)
        }
    }

    /**
     * The binding is created once per holder, so bindHolder reuses the same view references on
     * every bind instead of looking them up again.
     */
    class EditAspectViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = EditAspectItemBinding.bind(itemView)
    }

    class EditAspectViewHolderCreator : ViewHolderCreator<EditAspectViewHolder> {
        override fun create(itemView: View): EditAspectViewHolder {
            return EditAspectViewHolder(itemView)
        }
    }
}
