/*
 * Binds one ModelBean onto a model card in the feed. The image is sized from the bean's width and
 * height and loaded, the first two labels fill a type chip and a size text, and a badge with its
 * own left-to-right gradient appears when newBadge is set. Then come the usage text, the name and
 * a bottom-to-top tint. buildGradientDrawable turns the badge's colour strings into a gradient
 * with at least two stops, and holder creation and layout follow the same adapter contract as the
 * artwork cards.
 */
package com.talvetra.miraimind.feed.image

import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ItemFeedModelBinding
import com.bumptech.glide.Glide
import app.common2.getOrNull
import com.talvetra.miraimind.R
import app.common2.parseColorOrDefault
import app.common2.stringOrDefault

class FeedModelItemModel(val bean: ModelBean) :
    CementModel<FeedModelItemModel.ModelViewHolder>() {

    inner class ModelViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemFeedModelBinding.bind(itemView)
    }

    private val holderCreator = object : ViewHolderCreator<ModelViewHolder> {
        override fun create(view: View): ModelViewHolder {
            return ModelViewHolder(view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_feed_model
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ModelViewHolder> {
        return holderCreator
    }

    override fun bindHolder(holder: ModelViewHolder) {
        super.bindHolder(holder)
        val itemBinding = holder.binding

        // 根据宽高比例设置图片宽高
        val layoutParams = itemBinding.ivFeed.layoutParams as ConstraintLayout.LayoutParams
        // A width of 3 and height of 4 gives "3:4", which ConstraintLayout uses to size the
        // image's open side.
        layoutParams.dimensionRatio = "${bean.width}:${bean.height}"
        itemBinding.ivFeed.layoutParams = layoutParams

        // 加载图片
        Glide.with(itemBinding.ivFeed)
            .load(bean.background)
            .placeholder(R.drawable.ic_common_placeholder)
            .into(itemBinding.ivFeed)
        // 类型
        bean.labels.getOrNull(0)?.name.stringOrDefault().apply {
            itemBinding.tvType.text = this
            // An empty name hides the whole type frame, not just its text.
            itemBinding.flType.visibility = if (isNotEmpty()) View.VISIBLE else View.GONE
        }
        // 画幅
        bean.labels.getOrNull(1)?.name.stringOrDefault().apply {
            itemBinding.tvSize.text = this
            // Unlike the type, only the text view is hidden here.
            itemBinding.tvSize.visibility = if (isNotEmpty()) View.VISIBLE else View.GONE
        }
        // 是否是新品
        val isModelHot = bean.newBadge != null
        // The frame's visibility is set on both branches, while its text and background are only
        // rewritten when newBadge is present.
        itemBinding.flAdvancedTag.visibility = if (isModelHot) View.VISIBLE else View.GONE
        if (isModelHot) {
            itemBinding.tvAdvanced.text = bean.newBadge?.label.stringOrDefault("New")
            // A null colors list becomes a one-entry list, which buildGradientDrawable doubles
            // into a flat fill.
            itemBinding.flAdvancedTag.background = buildGradientDrawable(bean.newBadge?.colors ?: listOf("#24B0FF"))
        }

        // 使用量
        itemBinding.tvUsed.text = bean.used
        // bean.used goes through stringOrDefault only for this check; the text above is set from
        // the raw value.
        itemBinding.tvUsed.visibility = if (bean.used.stringOrDefault().isNotEmpty()) View.VISIBLE else View.GONE
        // 名字
        itemBinding.tvModelName.text = bean.name
        // 设置渐变色
        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        // The bean's colour is the bottom stop and fades to transparent at the top.
        gradientDrawable.colors = intArrayOf(
            parseColorOrDefault(bean.backgroundColor, "#0723D9"), Color.TRANSPARENT
        )
        itemBinding.vCovers.background = gradientDrawable
    }


    /**
     * Parses each entry with the same default string. An empty list yields two copies of that
     * default, and a single colour is doubled, because a gradient needs two stops. For example,
     * three entries give three evenly spaced stops from left to right.
     */
    private fun buildGradientDrawable(
        colors: List<String>
    ): GradientDrawable {
        // 渐变色容错
        val colorArray = colors.map {
            parseColorOrDefault(it, "#24B0FF")
        }.let {
            when {
                it.isEmpty() -> {
                    intArrayOf(
                        parseColorOrDefault("#24B0FF"),
                        parseColorOrDefault("#24B0FF")
                    )
                }

                it.size == 1 -> intArrayOf(it[0], it[0])
                else -> it.toIntArray()
            }
        }

        // Orientation and colours are passed to the constructor, so the drawable is ready to use
        // as a background.
        return GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            colorArray
        )
    }
}
