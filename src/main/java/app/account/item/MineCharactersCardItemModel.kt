/*
 * Builds one card in a two-column staggered grid of the user's bots from a UserBotBean. The holder
 * factory fixes each card's size from the screen width. bindHolder then sets column padding from
 * the adapter position, fills text and counters, paints two gradient overlays, picks the free or
 * paid layout, and calls bindReviewStatus for the badge. createInfo is only read to tell whether a
 * create entry comes before the cards, which flips the column parity.
 */
package app.account.item

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.ui.res.UiUtils
import app.binding2.ItemMineCharactersCardBinding
import app.util7.ResourceUtils
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.UserBotBean
import com.talvetra.miraimind.account.bean.UserBotCreateInfo

class MineCharactersCardItemModel(
    val context: Context,
    val bean: UserBotBean,
    var createInfo: UserBotCreateInfo?
) : CementModel<MineCharactersCardItemModel.MineCharactersCardViewHolder>() {

    /**
     * Sizes every new card view before it is bound. Example with a 1080px screen and 3px per dp:
     * width = 540 - 60 = 480, and height = (480 - 15) * 217 / 163 + 30 = 619 + 30 = 649, using
     * integer division.
     */
    private val holderFactory = object : ViewHolderCreator<MineCharactersCardViewHolder> {
        override fun create(view: View): MineCharactersCardViewHolder {
            val width = ResourceUtils.getScreenWidth() / 2 - UiUtils.dpToPx(context, 20f)
            // Card height follows a 163:217 ratio plus the bottom spacing
            view.layoutParams = StaggeredGridLayoutManager.LayoutParams(
                width,
                (width - UiUtils.dpToPx(context, 5f)) * 217 / 163 + UiUtils.dpToPx(context, 10f)
            )
            return MineCharactersCardViewHolder(view)
        }
    }

    override fun bindHolder(holder: MineCharactersCardViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        val index = holder.adapterPosition
        // A create entry in front of the list shifts which column each card lands in
        val hasCreateItem = createInfo != null
        // Without a create entry, even positions get 5dp on the right and odd positions 5dp on the
        // left; a non-null createInfo swaps this. Both branches add 10dp at the bottom. If
        // adapterPosition is -1, then -1 % 2 is -1 in Kotlin, so neither branch runs and the
        // padding stays as it was.
        if (index % 2 == (if (hasCreateItem) 1 else 0)) {
            binding.root.setPadding(0, 0, UiUtils.dpToPx(context, 5f), UiUtils.dpToPx(context, 10f))
        } else if (index % 2 == (if (hasCreateItem) 0 else 1)) {
            binding.root.setPadding(UiUtils.dpToPx(context, 5f), 0, 0, UiUtils.dpToPx(context, 10f))
        }

        // Each counter view is shown only when its string is non-null and non-empty; the text is
        // set either way.
        binding.ivGif.isVisible = !bean.gifAvatar.isNullOrEmpty()
        binding.tvCreator.isVisible = !bean.connectorNum.isNullOrEmpty()
        binding.tvChat.isVisible = !bean.msgCount.isNullOrEmpty()
        binding.tvFire.isVisible = !bean.popularity.isNullOrEmpty()
        binding.tvCreator.text = bean.connectorNum
        binding.tvChat.text = bean.msgCount
        binding.tvFire.text = bean.popularity
        binding.tvName.text = bean.botName
        Glide.with(binding.ivBg).load(bean.avatar).into(binding.ivBg)

        // Stops RecyclerView from returning this holder to its pool.
        holder.setIsRecyclable(false)
        // Color.parseColor throws IllegalArgumentException for a backgroundColor it cannot parse,
        // and null or empty falls back to a fixed color. vCovers fades from that color at the
        // bottom to transparent at the top; vCoversTop does the reverse.
        val startColor =
            Color.parseColor(if (bean.backgroundColor.isNullOrEmpty()) "#0573D9" else bean.backgroundColor)
        val gradientColors = intArrayOf(startColor, Color.TRANSPARENT)
        val gradientColorsR = intArrayOf(Color.TRANSPARENT, startColor)
        val gd = GradientDrawable()
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        gd.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        gd.colors = gradientColors
        binding.vCovers.background = gd
        val gdR = GradientDrawable()
        gdR.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        gdR.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        gdR.colors = gradientColorsR
        binding.vCoversTop.background = gdR

        binding.ivProfileStatus.isVisible = bean.visibleStatus == 2
        bindReviewStatus(binding)

        // Any paid value other than 1 gets the free layout. A value of 1 hides the creator count
        // and shows tvUnlocked, which reads "0" when unlockedCount is null or empty. It also shows
        // the paid stroke, and the paid icon when labelIcon is set.
        if (bean.paid != 1) {
            binding.tvCreator.isVisible = !bean.connectorNum.isNullOrEmpty()
            binding.tvCreator.text = bean.connectorNum
            binding.tvUnlocked.isVisible = false
            binding.ivPaid.isVisible = false
            binding.paidBotStroke.isVisible = false
        } else {
            if (!bean.labelIcon.isNullOrEmpty()) {
                binding.ivPaid.isVisible = true
                Glide.with(context).load(bean.labelIcon).into(binding.ivPaid)
            } else {
                binding.ivPaid.isVisible = false
            }
            binding.tvCreator.isVisible = false
            binding.tvUnlocked.isVisible = true
            binding.tvUnlocked.text = if (bean.unlockedCount.isNullOrEmpty()) "0" else bean.unlockedCount
            binding.paidBotStroke.isVisible = true
        }
    }

    /**
     * The when checks run in order, so displayType 5 shows the badge even when visibleStatus is 2,
     * while displayType 3 with visibleStatus 2 hides it. Types 1 and 2 hide it; every other value
     * shows it.
     */
    fun bindReviewStatus(binding: ItemMineCharactersCardBinding) {
        bean.run {
            binding.reviewStatusFl.isVisible = when {
                displayType == 5 -> true
                visibleStatus == 2 -> false
                displayType == 1 -> false
                displayType == 2 -> false
                else -> true
            }

            // Only types 3, 4 and 5 set an icon and text; other types leave both unchanged.
            when (displayType) {
                3 -> {
                    // 审核中
                    binding.includeFeedStatus.ivReviewStatus.setImageResource(R.drawable.ic_feed_reviewing)
                    binding.includeFeedStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.system_review)
                }
                4 -> {
                    // 审核拒绝
                    binding.includeFeedStatus.ivReviewStatus.setImageResource(R.drawable.ic_feed_fail)
                    binding.includeFeedStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.rejected)
                }
                5 -> {
                    // 下架
                    binding.includeFeedStatus.ivReviewStatus.setImageResource(R.drawable.ic_feed_offline)
                    binding.includeFeedStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.taken_down)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_mine_characters_card
    }

    override fun getViewHolderCreator(): ViewHolderCreator<MineCharactersCardViewHolder> {
        return holderFactory
    }

    @Suppress("unused")
    inner class MineCharactersCardViewHolder(
        itemView: View
    ) : ItemViewHolder(itemView) {
        val binding = ItemMineCharactersCardBinding.bind(itemView)
    }
}
