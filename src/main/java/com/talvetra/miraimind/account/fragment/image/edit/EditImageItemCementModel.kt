/*
 * Binds one reference-image thumbnail. It loads the URL with Glide and shows a 1-based index
 * badge. When the image is offline, it shows a red overlay and an offline mark, swaps in a red
 * delete icon and widens the badge. The position and offline values are mutable and read during
 * bindHolder, so a change to them shows on the next bind. The delete button reports the stored
 * position to onDelete, and tapping the image opens a preview of it.
 */
package com.talvetra.miraimind.account.fragment.image.edit

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.binding2.EditImageReferenceBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import app.ui.res.UiUtils
import app.chat.jump.ImagePreviewPageHandler
import app.common2.setSafeClickListener

/**
 * 编辑生图 - 参考图缩略图项
 * 支持：序号、删除按钮（点击删除）、离线状态（红色遮罩+离线标识+红删除）
 */
class EditImageItemCementModel(
    val url: String,
    position: Int,
    offline: Boolean,
    private val onDelete: (Int) -> Unit,
) : CementModel<EditImageItemCementModel.EditImageItemViewHolder>() {

    /**
     * The constructor parameters are copied into var properties, which lets the index and the
     * offline state be changed after the model is built.
     */
    var position: Int = position
    var offline: Boolean = offline

    override fun getLayoutId(): Int = R.layout.item_edit_image_reference

    override fun getViewHolderCreator() = object : ViewHolderCreator<EditImageItemViewHolder> {
        override fun create(itemView: View) = EditImageItemViewHolder(itemView)
    }

    override fun bindHolder(holder: EditImageItemViewHolder) {
        super.bindHolder(holder)
        Glide.with(holder.binding.ivImage).load(url).into(holder.binding.ivImage)
        // The position is zero-based and the badge shows it plus one, so position 0 reads "1".
        holder.binding.tvIndex.text = (position + 1).toString()
        holder.binding.viewRedOverlay.visibility = if (offline) View.VISIBLE else View.GONE
        holder.binding.ivOffline.visibility = if (offline) View.VISIBLE else View.GONE
        holder.binding.ivDelete.setImageResource(if (offline) R.drawable.ic_image_delete_red else R.drawable.ic_image_delete)
        // The badge is 30dp wide when offline and 16dp otherwise, with a fixed height of 16dp, and
        // dpToPx converts these sizes to pixels using the row's context.
        holder.binding.llIndexBg.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = if (offline) UiUtils.dpToPx(holder.itemView.context, 30f) else UiUtils.dpToPx(holder.itemView.context, 16f)
            height = UiUtils.dpToPx(holder.itemView.context, 16f)
        }
        // The lambda reads the position property when it is tapped, not when it is bound, so
        // onDelete gets whatever value is current at click time.
        holder.binding.ivDelete.setOnClickListener {
            onDelete(position)
        }
        // Tapping the image opens a preview whose list holds only this one URL.
        holder.binding.ivImage.setSafeClickListener {
            ImagePreviewPageHandler.openImagePreview(holder.binding.ivImage.context, listOf(url))
        }
    }

    class EditImageItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = EditImageReferenceBinding.bind(itemView)
    }
}
