/*
 * Binds a FeedSource into a sized theme card and adds a "not interested" overlay that only one
 * card in the list shows at a time. bindHolder sizes the background to half the screen width and
 * loads images with Glide. The paid and level icons go through bitmap targets kept on the holder,
 * so a reused holder can cancel its earlier loads. The overlay state lives in each model's
 * notInterestedVisible flag: a long press sets it and clears it on other cards, tapping the
 * overlay clears it, and each bind applies it again.
 */
package feed.cell

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FeedThemeItemBinding
import app.common2.textOrEmpty
import app.util3.DensityUtils
import app.util7.ResourceUtils
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.bean.FeedSource
import com.bumptech.glide.request.target.CustomTarget
import app.util3.StringUtils
import com.bumptech.glide.request.transition.Transition

class FeedCharacterTheme30CementModel(
    val context: Context,
    val feedBean: FeedSource
) : CementModel<FeedCharacterTheme30CementModel.CharacterTheme30Holder>() {
    /**
     * This flag is read on every bind, so the overlay state survives the view being recycled and
     * bound again.
     */
    var notInterestedVisible = false

    private val holderCreator =
        ViewHolderCreator<CharacterTheme30Holder> { v -> CharacterTheme30Holder(v) }

    override fun getLayoutId(): Int = R.layout.item_feed_theme_30

    override fun getViewHolderCreator(): ViewHolderCreator<CharacterTheme30Holder> = holderCreator

    override fun bindHolder(holder: CharacterTheme30Holder) {
        super.bindHolder(holder)

        val binding = holder.binding
        // Two columns share the screen width minus 18dp. If the screen is 1080 px and dpToPx(18)
        // is 54, the width is 513; with dpToPx(20) at 60, the height is 513*4/3 + 60 = 744.
        val itemWidth = (ResourceUtils.getScreenWidth() - DensityUtils.dpToPx(18)) / 2
        val itemHeight = itemWidth * 4 / 3 + DensityUtils.dpToPx(20)

        binding.ivBg.layoutParams = binding.ivBg.layoutParams.apply {
            width = itemWidth
            height = itemHeight
        }

        //背景图
        Glide.with(context)
            .load(feedBean.backgroundUrl)
            .into(binding.ivBg)
        //RR标签
        binding.ivPaid.visibility = View.GONE
        // Clearing the old request stops a late load for an earlier card from landing in this
        // reused holder. A new target is stored only when an icon is wanted.
        holder.paidIconTarget?.let { Glide.with(context).clear(it) }
        holder.paidIconTarget = null
        if (feedBean.paid == 1 && !StringUtils.isEmpty(feedBean.labelIcon)) {
            holder.paidIconTarget = Glide.with(context)
                .asBitmap()
                .load(feedBean.labelIcon)
                .into(PaidIconTarget(binding))
        }
        binding.ivCharacterLevel.visibility = View.GONE
        holder.levelIconTarget?.let { Glide.with(context).clear(it) }
        holder.levelIconTarget = null
        if (!feedBean.characterLevelIcon.isNullOrEmpty()) {
            holder.levelIconTarget = Glide.with(context)
                .asBitmap()
                .load(feedBean.characterLevelIcon)
                .into(CharacterLevelIconTarget(binding))
        }
        // The paid stroke depends only on paid, unlike the paid icon, which also needs labelIcon.
        binding.flPaidBotStroke.visibility = if (feedBean.paid == 1) View.VISIBLE else View.GONE

        //bot name
        binding.tvTitle.text = feedBean.name

        //bot 描述
        binding.tvContent.text = feedBean.cardDesc

        binding.llMsgCount.visibility =
            if (feedBean.msgCountDescr.textOrEmpty().isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvMsgCount.text = feedBean.msgCountDescr.textOrEmpty()

        //底部渐变
        var color = Color.parseColor("#0573D9")
        if (!StringUtils.isEmpty(feedBean.backgroundColor)) {
            // A server color that cannot be parsed keeps the default blue.
            try {
                color = Color.parseColor(feedBean.backgroundColor)
            } catch (e: IllegalArgumentException) {
            }
        }
        val colors = intArrayOf(color, 0x00000000)
        val bottomToTop = GradientDrawable()
        bottomToTop.gradientType = GradientDrawable.LINEAR_GRADIENT
        bottomToTop.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        bottomToTop.colors = colors
        binding.viewCovers.background = bottomToTop
        // The strip below the gradient gets the same solid color, so it matches the gradient's
        // opaque end.
        binding.viewCoversBottom.setBackgroundColor(color)

        binding.flNotInterestedOverlay.visibility =
            if (notInterestedVisible) View.VISIBLE else View.GONE

        // Only cards from these two sources get the long-press overlay. Other sources have both
        // listeners removed, because a reused view may still hold them from an earlier bind.
        if (feedBean.source == "source_feed_tab_premium" || feedBean.source == "source_feed_tab_tag") {
            // Inside these lambdas, this is the model, not the view, so the flag of the bound
            // model is the one changed.
            binding.root.setOnLongClickListener { onCardLongPress(holder, this, binding) }
            binding.flNotInterestedOverlay.setOnClickListener { view ->
                AutoTrackerHelper.trackViewOnClick(view)
                hideNotInterestedOverlay(this, binding)
            }
        } else {
            binding.root.setOnLongClickListener(null)
            binding.flNotInterestedOverlay.setOnClickListener(null)
        }
    }

    // Shows this card's overlay and hides the overlay on every other card of the list.
    private fun onCardLongPress(
        holder: CharacterTheme30Holder,
        model: FeedCharacterTheme30CementModel,
        binding: FeedThemeItemBinding,
    ): Boolean {
        // Returns true even when the list or adapter cannot be found, so the long press is
        // consumed without showing the overlay.
        val recyclerView = holder.itemView.parent as? RecyclerView ?: return true
        val adapter = recyclerView.adapter as? ItemAdapter ?: return true
        // Other models with the flag set are reset. If such a model's view is laid out, it is
        // hidden at once, found by using the model's index in adapter.models as the layout
        // position; off-screen ones pick up the reset at their next bind.
        adapter.models.forEach { item ->
            val cell = item as? FeedCharacterTheme30CementModel
            if (cell != null && cell !== model && cell.notInterestedVisible) {
                cell.notInterestedVisible = false
                val otherHolder =
                    recyclerView.findViewHolderForLayoutPosition(adapter.models.indexOf(item)) as? CharacterTheme30Holder
                otherHolder?.binding?.flNotInterestedOverlay?.visibility = View.GONE
            }
        }
        model.notInterestedVisible = true
        binding.flNotInterestedOverlay.visibility = View.VISIBLE
        return true
    }

    private fun hideNotInterestedOverlay(
        model: FeedCharacterTheme30CementModel,
        binding: FeedThemeItemBinding,
    ) {
        model.notInterestedVisible = false
        binding.flNotInterestedOverlay.visibility = View.GONE
    }

    inner class CharacterTheme30Holder internal constructor(itemView: View) :
        ItemViewHolder(itemView) {
        val binding: FeedThemeItemBinding = FeedThemeItemBinding.bind(itemView)
        /**
         * Kept so the next bind can clear a still-pending request before it starts another.
         */
        var paidIconTarget: CustomTarget<Bitmap>? = null
        var levelIconTarget: CustomTarget<Bitmap>? = null
    }

    /**
     * Loaded as a bitmap so the label's width can be matched to its aspect ratio before it is
     * shown. onLoadCleared hides the label when Glide clears this target.
     */
    private class PaidIconTarget(private val binding: FeedThemeItemBinding): CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val r = resource.height.toFloat() / resource.width
            binding.ivPaid.layoutParams = binding.ivPaid.layoutParams.apply {
                // Width is 16dp divided by height/width. For a 90 by 30 icon, r is 1/3, so with
                // dpToPx(16) at 48 the width is 144 px.
                width = (DensityUtils.dpToPx(16) / r).toInt()
            }
            binding.ivPaid.setImageBitmap(resource)
            binding.ivPaid.visibility = View.VISIBLE
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            binding.ivPaid.visibility = View.GONE
        }

    }

    /**
     * Uses the same width rule as the paid label, applied to the level icon.
     */
    private class CharacterLevelIconTarget(private val binding: FeedThemeItemBinding): CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val r = resource.height.toFloat() / resource.width
            binding.ivCharacterLevel.layoutParams = binding.ivCharacterLevel.layoutParams.apply {
                width = (DensityUtils.dpToPx(16) / r).toInt()
            }
            binding.ivCharacterLevel.setImageBitmap(resource)
            binding.ivCharacterLevel.visibility = View.VISIBLE
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            binding.ivCharacterLevel.visibility = View.GONE
        }

    }

}
