/*
 * Renders one chat-setting row with a title, optional secondary text, an optional badge image and
 * an arrow, and reports taps with the bound item. bindHolder fills the views, then posts
 * adjustTextWidths so that measuring happens after layout, when real widths exist. That pass
 * splits the row's free width between title and text so that neither pushes the other off the row.
 */
package com.talvetra.miraimind.message.msg.single

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ChatSettingJumpBinding
import app.common2.appDpToPx
import com.bumptech.glide.Glide
import com.dd.base.theme.ThemeManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.bean.ChatSettingItem

/**
 * The callback receives the same ChatSettingItem instance the row was bound with.
 */
class ChatSettingJumpCementModel(
    val data: ChatSettingItem,
    private val onItemClick: (ChatSettingItem) -> Unit,
) : CementModel<ChatSettingJumpCementModel.ChatSettingJumpHolder>() {

    private val viewHolderCreator = object : ViewHolderCreator<ChatSettingJumpHolder> {
        override fun create(view: View): ChatSettingJumpHolder = ChatSettingJumpHolder(view)
    }

    override fun getLayoutId(): Int = R.layout.item_chat_setting_jump

    override fun getViewHolderCreator(): ViewHolderCreator<ChatSettingJumpHolder> = viewHolderCreator

    override fun bindHolder(holder: ChatSettingJumpHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvTitle.text = data.title
        // Null or empty text hides the view, so it takes no space, and adjustTextWidths counts its
        // width as 0.
        if (data.text.isNullOrEmpty()) {
            binding.tvText.visibility = android.view.View.GONE
        } else {
            binding.tvText.visibility = android.view.View.VISIBLE
            binding.tvText.text = data.text
        }
        // The badge's visibility matters later: adjustTextWidths reserves badge width only when
        // the badge is visible.
        if (data.badge.isNullOrEmpty()) {
            binding.ivBadge.visibility = android.view.View.GONE
        } else {
            binding.ivBadge.visibility = android.view.View.VISIBLE
            Glide.with(binding.ivBadge)
                .load(data.badge)
                .into(binding.ivBadge)
        }
        // Only dark mode changes the arrow drawable; otherwise the drawable from the layout stays.
        if (ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DARK) {
            binding.ivArrow.setImageResource(R.drawable.ic_arrow_right_gray_dark)
        }
        binding.root.setOnClickListener {
            onItemClick(data)
        }

        // Posting defers the measuring until after the next layout pass, when clRoot and ivBadge
        // report their measured widths rather than 0.
        binding.root.post {
            adjustTextWidths(binding)
        }
    }

    /**
     * 根据实际宽度动态设置 tvTitle 和 tvText 的最大宽度
     */
    private fun adjustTextWidths(binding: ChatSettingJumpBinding) {
        val rootWidth = binding.clRoot.width
        // A zero width means the row is not laid out yet, so the existing maxWidth values are left
        // as they are.
        if (rootWidth <= 0) return
        
        val paddingStart = binding.clRoot.paddingStart
        val paddingEnd = binding.clRoot.paddingEnd
        val paddingTotal = paddingStart + paddingEnd
        
        // 箭头宽度（16dp + 4dp margin）
        val arrowWidth = 16f.appDpToPx().toInt() + 4f.appDpToPx().toInt()
        // tvText 的 marginEnd = 12dp
        val textMarginEnd = 12f.appDpToPx().toInt()
        
        // ivBadge 宽度 + marginEnd (6dp)
        val badgeWidth = if (binding.ivBadge.visibility == android.view.View.VISIBLE) {
            // The badge sits beside the title, so its width plus its 6dp margin is added to the
            // title's measured width.
            binding.ivBadge.width + 6f.appDpToPx().toInt()
        } else {
            0
        }

        // 可用宽度 = rootWidth - padding - arrow - textMarginEnd
        val availableWidth = rootWidth - paddingTotal - arrowWidth - textMarginEnd

        // 测量 tvTitle 和 tvText 的实际需要宽度（包含 badge）
        val titleWidth = binding.tvTitle.paint.measureText(data.title ?: "").toInt() + badgeWidth
        // This is the single-line width of the raw string in the view's current paint, ignoring
        // the view's own padding.
        val textWidth = if (!data.text.isNullOrEmpty()) {
            binding.tvText.paint.measureText(data.text).toInt()
        } else {
            0
        }

        // Example: availableWidth 600 gives halfWidth 300; a title of 400 and a text of 200 take
        // the title-only branch.
        val halfWidth = availableWidth / 2
        val isTitleTooLong = titleWidth > halfWidth
        val isTextTooLong = textWidth > halfWidth

        // When both exceed half, each gets half, and the title's half also has to hold the badge.
        if (isTitleTooLong && isTextTooLong) {
            // 都超过 50%：各取一半
            binding.tvTitle.maxWidth = halfWidth - badgeWidth
            binding.tvText.maxWidth = halfWidth
        } else if (isTitleTooLong) {
            // 只有 title 超过 50%：text 最多占 60%，其余给 title
            val textMax = availableWidth * 3 / 5
            binding.tvText.maxWidth = textMax
            // For title 400, text 200 and available 600: textMax is 360, so the title gets 600 −
            // 200 − badge, which is 400 minus the badge.
            binding.tvTitle.maxWidth = availableWidth - textWidth.coerceAtMost(textMax) - badgeWidth
        } else if (isTextTooLong) {
            // 只有 text 超过 50%：title 最多占 60%，其余给 text
            val titleMax = availableWidth * 3 / 5
            // The title is capped at 60% minus the badge, never below 0. The text gets whatever
            // the title actually needs, with that need capped at 60%. For title 100 and text 500,
            // the text max is 500.
            binding.tvTitle.maxWidth = (titleMax - badgeWidth).coerceAtLeast(0)
            binding.tvText.maxWidth = availableWidth - titleWidth.coerceAtMost(titleMax)
        } else {
            // 都没超过 50%：各自以可用宽度为上限
            val totalMax = availableWidth
            // Neither needs more than half, so both may use the full width, which in practice
            // leaves them uncapped.
            binding.tvTitle.maxWidth = totalMax - badgeWidth
            binding.tvText.maxWidth = totalMax
        }
    }

    inner class ChatSettingJumpHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ChatSettingJumpBinding.bind(itemView)
    }
}
