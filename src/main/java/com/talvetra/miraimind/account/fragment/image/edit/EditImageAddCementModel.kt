/*
 * Shows how many reference images are chosen against the allowed total on the add tile, and
 * forwards taps on the tile to the onAdd callback. The count is mutable and is read only in
 * bindHolder, so a new value appears only after the next bind.
 */
package com.talvetra.miraimind.account.fragment.image.edit

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.binding2.EditImageAddBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R

/**
 * 编辑生图 - 「添加参考图」数量显示项
 * 红色文案规则：当 [count] > [total] 时，高亮已选数字
 */
class EditImageAddCementModel(
    var count: Int,
    val total: Int,
    private val onAdd: () -> Unit,
) : CementModel<EditImageAddCementModel.EditImageAddViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_edit_image_add

    override fun getViewHolderCreator() = object : ViewHolderCreator<EditImageAddViewHolder> {
        override fun create(itemView: View) = EditImageAddViewHolder(itemView)
    }

    override fun bindHolder(holder: EditImageAddViewHolder) {
        super.bindHolder(holder)
        // 根据规则设置文案：超出总数时已选数字变红
        val text = "$count/$total"
        // The span is applied only when count is strictly greater than total, so an equal count
        // stays plain. For example, count 12 with total 10 gives "12/10", and indices 0 until 2
        // are coloured, which is the "12".
        if (count > total) {
            val spannable = SpannableString(text)
            // The span length is the number of digits in count, so it covers exactly the leading
            // number before the slash.
            val redLength = count.toString().length
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#F3585E")),
                0, redLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.binding.count.text = spannable
        } else {
            holder.binding.count.text = text
        }

        // The listener is set on the whole item view on every bind, and it replaces any earlier
        // listener.
        holder.itemView.setOnClickListener {
            onAdd()
        }
    }

    class EditImageAddViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = EditImageAddBinding.bind(itemView)
    }

}
