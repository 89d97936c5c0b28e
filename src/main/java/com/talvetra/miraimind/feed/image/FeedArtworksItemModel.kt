/*
 * Binds one ArtworksBean onto a reused feed card. The image is sized from the bean's width and
 * height, then the like icon and count, creator name, image and avatar are filled. A review badge
 * appears for two displayType values, a bottom-to-top tint is drawn from the bean's background
 * colour, and an optional activity tag gets its text, colours and gradient. The adapter takes the
 * layout from getLayoutId and builds holders through holderCreator; bindHolder then writes the
 * current bean into the holder's views, setting visibility on both branches so a recycled card
 * does not keep an earlier bean's like count, badge or tag.
 */
package com.talvetra.miraimind.feed.image

import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.FeedArtworksBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import app.common2.parseColorOrDefault
import app.common2.stringOrDefault
import app.util7.ResourceUtils

class FeedArtworksItemModel(val artworksBean: ArtworksBean) :
    CementModel<FeedArtworksItemModel.ArtworksViewHolder>() {

    /**
     * The binding is made once, when the holder is built, and bindHolder reuses it for every bean
     * this holder shows.
     */
    inner class ArtworksViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = FeedArtworksBinding.bind(itemView)
    }

    /**
     * A single creator per model that only wraps the inflated view; the layout itself comes from
     * getLayoutId.
     */
    private val holderCreator = object : ViewHolderCreator<ArtworksViewHolder> {
        override fun create(view: View): ArtworksViewHolder {
            return ArtworksViewHolder(view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_feed_artworks
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ArtworksViewHolder> {
        return holderCreator
    }

    override fun bindHolder(holder: ArtworksViewHolder) {
        super.bindHolder(holder)
        val itemBinding = holder.binding

        // 根据宽高比例设置图片宽高
        val layoutParams = itemBinding.ivFeed.layoutParams as ConstraintLayout.LayoutParams
        // Gives a ratio string such as "3:4" for width 3 and height 4, so ConstraintLayout derives
        // the image's open side from its constrained one and the card keeps the artwork's shape
        // before the image loads.
        layoutParams.dimensionRatio = "${artworksBean.width}:${artworksBean.height}"
        // Assigning the params back is what makes the view lay out again with the new ratio.
        itemBinding.ivFeed.layoutParams = layoutParams

        // 设置点赞按钮信息
        itemBinding.ivLike.setImageResource(
            if (artworksBean.likeStatus == "1") R.drawable.ic_like else R.drawable.ic_unlike
        )
        itemBinding.tvCreator.text = artworksBean.creatorName
        itemBinding.tvLikeCount.text = artworksBean.likeCount
        // Visibility is set on both branches because a recycled holder may still show the previous
        // bean's count.
        itemBinding.tvLikeCount.visibility = if (artworksBean.likeCount.isNotEmpty()) View.VISIBLE else View.GONE

        // 加载图片
        Glide.with(itemBinding.ivFeed)
            .load(artworksBean.background)
            .placeholder(R.drawable.ic_common_placeholder)
            .into(itemBinding.ivFeed)

        // 加载头像
        Glide.with(itemBinding.ivAvatar)
            .load(artworksBean.avatar)
            .into(itemBinding.ivAvatar)

        // 审核状态
        if (artworksBean.displayType == "0") {
            itemBinding.includeFeedStatus.ivReviewStatus.setImageResource(R.drawable.ic_feed_reviewing)
            itemBinding.includeFeedStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.system_review)
        } else if (artworksBean.displayType == "2") {
            itemBinding.includeFeedStatus.ivReviewStatus.setImageResource(R.drawable.ic_feed_fail)
            itemBinding.includeFeedStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.rejected)
        }
        // Only "0" and "2" show the badge; any other value hides it, and the icon and text then
        // keep whatever an earlier bind set.
        itemBinding.includeFeedStatus.llReviewStatus.visibility = if ((artworksBean.displayType == "0" || artworksBean.displayType == "2")) View.VISIBLE else View.GONE


        // 设置渐变色
        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        // The first colour sits at the bottom and fades to transparent at the top; the second
        // argument is the default string handed to parseColorOrDefault.
        gradientDrawable.colors = intArrayOf(
            parseColorOrDefault(artworksBean.backgroundColor, "#0573D9"), Color.TRANSPARENT
        )
        itemBinding.vCovers.background = gradientDrawable

        // 活动标签
        val activityTag = artworksBean.activityTag
        // Without a tag only the container is hidden, and the tag views inside it are not
        // rewritten.
        if (activityTag != null) {
            itemBinding.clImageTag.visibility = View.VISIBLE
            itemBinding.tvTag.text = activityTag.activityName.stringOrDefault()
            itemBinding.tvTag.setTextColor(parseColorOrDefault(activityTag.fontColor))
            itemBinding.shapeView.shapeDrawableBuilder.setStrokeColor(parseColorOrDefault(activityTag.borderColor))
                .intoBackground()
            val gradientDrawable = GradientDrawable()
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // There is one colour stop per bgColor entry, in order from left to right. A gradient
            // needs two stops, so a single entry is repeated and an empty list is transparent.
            val tagColors = activityTag.bgColor.map { parseColorOrDefault(it) }
            // Stops are spaced evenly, so three entries put the middle colour at the centre; with
            // one entry both stops are the same colour and the tag is a flat fill.
            gradientDrawable.colors = when (tagColors.size) {
                0 -> intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
                1 -> intArrayOf(tagColors[0], tagColors[0])
                else -> tagColors.toIntArray()
            }
            itemBinding.flImageTag.background = gradientDrawable
        } else {
            itemBinding.clImageTag.visibility = View.GONE
        }
    }
}
