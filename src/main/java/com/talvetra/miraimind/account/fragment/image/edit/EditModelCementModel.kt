/*
 * Binds one base-model row from an EditModelBean. It shows the model name, an optional badge from
 * the first tag, an optional type label and an icon loaded with Glide. Selection comes from
 * bean.select on each bind and is shown through the cover and the check icon. The details button
 * navigates with the bean's gotoAction, passed through orDefault.
 */
package com.talvetra.miraimind.account.fragment.image.edit

import android.view.View
import androidx.core.view.isVisible
import app.binding2.ImageGenerateModelBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.EditModelBean
import app.analytics.PageRouter
import app.common2.orDefault
import app.common2.setSafeClickListener

/**
 * 编辑生图 - 底模选择行
 */
class EditModelCementModel(val bean: EditModelBean) : CementModel<EditModelCementModel.EditModelViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_image_generate_model

    override fun getViewHolderCreator() = object : ViewHolderCreator<EditModelViewHolder> {
        override fun create(itemView: View) = EditModelViewHolder(itemView)
    }

    override fun bindHolder(holder: EditModelViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        val item = bean
        binding.tvTitle.text = item.modelName
        // Only the first tag is used. A null list, an empty list or an empty string hides the
        // badge, and the text is only set when there is a tag to show.
        val tag = item.tags?.firstOrNull()
        binding.iVAdvanced.isVisible = !tag.isNullOrEmpty()
        if (!tag.isNullOrEmpty()) binding.iVAdvanced.text = tag
        binding.ivDetail.setSafeClickListener {
            PageRouter.navigateTo(binding.ivDetail.context, item.gotoAction.orDefault())
        }
        binding.tvType.text = item.modelTag
        // The type label's text is set first, and the label is then hidden if modelTag is null or
        // empty.
        binding.tvType.isVisible = !item.modelTag.isNullOrEmpty()
        binding.cover.visibility = if (item.select) View.VISIBLE else View.GONE
        // The cover image is assigned on every bind, even while the cover is hidden.
        binding.cover.setImageResource(R.drawable.ic_iamge_style_common_select)
        binding.ivSelect.setImageResource(if (item.select) R.drawable.ic_image_style_select else R.drawable.ic_image_style_unselect)
        // Glide is tied to the root view's context here, and it starts a fresh avatar load on
        // every bind.
        Glide.with(binding.root.context).load(item.icon).into(binding.ivAvatar)
    }

    class EditModelViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ImageGenerateModelBinding.bind(itemView)
    }
}
