/*
 * Renders one background-style option as a rounded card with a label and an optional
 * centre-cropped icon, and reports taps with the option's value string. Whether the card is
 * selected is fixed when the model is built. To show a different selection, the list has to be
 * rebuilt with new models; rebinding an existing model does not change it.
 */
package com.talvetra.miraimind.message.msg.single

import android.graphics.Color
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemColorModeOptionBinding
import com.bumptech.glide.Glide
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.bean.ChatSettingOption

/**
 * The colours are colour ints the caller has already resolved. onSelect receives option.value, not
 * the whole option.
 */
class ColorModeOptionCementModel(
    private val option: ChatSettingOption,
    private val selected: Boolean,
    private val backgroundColor: Int,
    private val textColor: Int,
    private val onSelect: (String) -> Unit,
) : CementModel<ColorModeOptionCementModel.ColorModeOptionHolder>() {

    private val viewHolderCreator = object : ViewHolderCreator<ColorModeOptionHolder> {
        override fun create(view: View): ColorModeOptionHolder = ColorModeOptionHolder(view)
    }

    override fun getLayoutId(): Int = R.layout.item_color_mode_option

    override fun getViewHolderCreator(): ViewHolderCreator<ColorModeOptionHolder> = viewHolderCreator

    override fun bindHolder(holder: ColorModeOptionHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvText.text = option.text
        binding.tvText.setTextColor(textColor)
        // A null or empty icon hides the image view, so the label takes the card alone.
        if (option.icon.isNullOrEmpty()) {
            binding.ivIcon.visibility = android.view.View.GONE
        } else {
            binding.ivIcon.visibility = android.view.View.VISIBLE
            Glide.with(binding.ivIcon)
                .load(option.icon)
                .centerCrop()
                .into(binding.ivIcon)
        }
        // Both states use a corner radius of 20, so the card keeps its shape. Only the selected
        // card gets the 3-wide stroke in the fixed colour.
        if (selected) {
            val strokeColor = Color.parseColor("#24B0FF")
            binding.flOptionRoot.background =
                ThemeViews.createStrokedBackground(backgroundColor, strokeColor, 3f, 20f)
        } else {
            binding.flOptionRoot.background =
                ThemeViews.createRoundedBackground(backgroundColor, 20f)
        }

        binding.root.setOnClickListener {
            // There is no selected check, so tapping the option that is already selected still
            // calls onSelect.
            onSelect(option.value)
        }
    }

    inner class ColorModeOptionHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemColorModeOptionBinding.bind(itemView)
    }
}
