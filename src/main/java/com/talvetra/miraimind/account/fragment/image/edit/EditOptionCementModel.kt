/*
 * A list row model for a single edit option. The list's holder creator builds an
 * EditOptionViewHolder over the item_edit_option layout, and bindHolder then applies the title,
 * the selected look and the enabled look. A selected option shows blue text and the cover and
 * check images. When enabled is false, the text is dimmed and disabled.
 */
package com.talvetra.miraimind.account.fragment.image.edit

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.binding2.EditOptionBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R

class EditOptionCementModel(
    val title: String,
    val selected: Boolean,
    val enabled: Boolean = true,
) : CementModel<EditOptionCementModel.EditOptionViewHolder>() {

    /**
     * One creator per model instance, handed out by getViewHolderCreator.
     */
    private val holderCreator: ViewHolderCreator<EditOptionViewHolder> =
        ViewHolderCreator { view -> EditOptionViewHolder(view) }

    override fun bindHolder(holder: EditOptionViewHolder) {
        super.bindHolder(holder)
        holder.binding.tvOption.text = title
        // Both branches set a color, so a holder bound earlier to a selected option does not keep
        // the blue text.
        if (selected) {
            holder.binding.tvOption.setTextColor(Color.parseColor("#24B0FF"))
        } else {
            holder.binding.tvOption.setTextColor(Color.BLACK)
        }
        holder.binding.ivCover.isVisible = selected
        holder.binding.ivSelect.isVisible = selected
        // Disabled options are dimmed and not clickable
        holder.binding.tvOption.alpha = if (enabled) 1.0f else 0.3f
        holder.binding.tvOption.isEnabled = enabled
    }

    override fun getViewHolderCreator(): ViewHolderCreator<EditOptionViewHolder> {
        return holderCreator
    }

    override fun getLayoutId(): Int = R.layout.item_edit_option

    class EditOptionViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The binding is built once per holder from its item view and reused on every bind.
         */
        val binding: EditOptionBinding = EditOptionBinding.bind(itemView)
    }
}
