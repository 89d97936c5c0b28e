/*
 * Renders one album card in a two-column staggered grid on a bot's profile. The holder factory
 * fixes each card's size from the screen width when the view holder is made. bindHolder then sets
 * column padding and the image, and picks badges from the album's unlock type, unlocked flag,
 * audit status and whether the current user is the owner. Tapping the card opens the multi-image
 * preview, and the edit icon opens the album edit dialog; both taps are guarded by ClickThrottle.
 */
package profile.item

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.analytics.findActivity
import app.binding2.ItemBotInfoAlbumCardBinding
import app.common2.getUserIdOrEmpty
import app.common2.intOrDefault
import app.util7.ResourceUtils
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.MultiImagePreviewActivity
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumInfo
import com.talvetra.miraimind.profile.BotInfoAlbumEditDialog

class AlbumCardItem(
    val context: Context,
    val botId:String,
    val bean: MultiImageAlbumInfo,
    private var owner:String,
): CementModel<AlbumCardItem.AlbumCardHolder>() {

    inner class AlbumCardHolder(itemView: View): ItemViewHolder(itemView) {
        val binding = ItemBotInfoAlbumCardBinding.bind(itemView)
    }

    private val holderFactory = object : ViewHolderCreator<AlbumCardHolder> {
        override fun create(itemView: View): AlbumCardHolder {
            // two cards per row; the image keeps a 163:217 aspect ratio
            val itemWidth = ResourceUtils.getScreenWidth() / 2 - UiUtils.dpToPx(context, 20f)
            // Integer math, e.g. a 1080px screen at 3px per dp: width 540 - 60 = 480, image (480 -
            // 15) * 217 / 163 = 619, height 619 + 30 = 649.
            val imgHeight = (itemWidth - UiUtils.dpToPx(context, 5f)) * 217 / 163
            val itemHeight = imgHeight + UiUtils.dpToPx(context, 10f)
            itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(itemWidth, itemHeight)
            return AlbumCardHolder(itemView)
        }
    }

    override fun bindHolder(holder: AlbumCardHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // spacing depends on the column the card lands in
        when (holder.adapterPosition % 2) {
            // Even positions get right padding and odd positions get left padding, 5dp each, so
            // two neighbouring cards sit 10dp apart; a position of -1 gives -1 % 2 = -1, matches
            // neither branch and keeps the old padding.
            0 -> {
                binding.root.setPadding(0,0, UiUtils.dpToPx(context, 5f), UiUtils.dpToPx(context,10f))
            }
            1 -> {
                binding.root.setPadding(UiUtils.dpToPx(context, 5f), 0,  0,UiUtils.dpToPx(context,10f))
            }
        }
        Glide.with(binding.ivBg)
            .load(bean.url)
            .into(binding.ivBg)
        // The locked-style badge shows only for konpeito or award albums whose unlocked flag is 1.
        binding.lockedLl.visibility = if ((isKonpeitoUnlock(bean.unlockType) || isAwardUnlock(
                bean.unlockType
            )) && bean.unlocked == 1) View.VISIBLE else View.GONE
        // The price badge shows for konpeito albums while they are still locked, and always to the
        // owner.
        binding.paidLl.visibility = if (isKonpeitoUnlock(bean.unlockType) && (bean.unlocked == 0 || owner == getUserIdOrEmpty())) View.VISIBLE else View.GONE
        binding.paidTv.text = "${bean.price.intOrDefault(0)}"
        // The level badge shows only for award albums that are still locked.
        binding.levelLl.visibility = if (isAwardUnlock(bean.unlockType) && bean.unlocked == 0) View.VISIBLE else View.GONE
        // The gradient needs at least two colors, and any colors after the first two are ignored.
        if(!bean.colors.isNullOrEmpty() && bean.colors.size > 1) {
            binding.levelLl
                .shapeDrawableBuilder
                .setSolidGradientColors(Color.parseColor(bean.colors[0]), Color.parseColor(bean.colors[1]))
                .intoBackground()
        }
        Glide.with(binding.levelIv)
            .load(bean.levelIcon)
            .into(binding.levelIv)

        binding.levelTv.text = bean.albumText

        binding.ivEdit.visibility = if (canEdit(bean.unlockType,bean.auditStatus,owner)) View.VISIBLE else View.GONE
        binding.editFl.visibility = if (canEdit(bean.unlockType,bean.auditStatus,owner)) View.VISIBLE else View.GONE
        binding.paidBotStroke.visibility = if (isKonpeitoUnlock(bean.unlockType)) View.VISIBLE else View.GONE
        updateReviewStatus(bean.auditStatus,binding)
        // Marking the holder non-recyclable keeps RecyclerView from reusing this view for another
        // card.
        holder.setIsRecyclable(false)
        binding.root.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Taken-down albums ignore taps, and any other status opens the preview.
            if (bean.auditStatus != "offline") MultiImagePreviewActivity.start(
                context ,
                botId ,
                bean.albumPid ,
                "botpage_album" ,
            )
        }

        binding.ivEdit.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The dialog needs a FragmentActivity's fragment manager, so with any other context
            // the tap does nothing.
            val activity = findActivity(context)
            if (activity is FragmentActivity) {
                val fm = activity.supportFragmentManager
                // Award albums pass a price of 0 to the dialog, and others pass their own price.
                BotInfoAlbumEditDialog.show(
                    fm,
                    botId,
                    bean.albumPid,
                    owner,
                    if (isAwardUnlock(bean.unlockType))0 else bean.price
                )
            }
        }
    }

    /**
     * Starts hidden; hidden and pending badges then show only to the owner, offline shows to
     * everyone, and pass or any unknown status stays hidden.
     */
    private fun updateReviewStatus(status: String, binding: ItemBotInfoAlbumCardBinding) {
        binding.reviewStatusFl.visibility = View.GONE
        when (status) {
            "hidden" -> {
                binding.reviewStatusFl.visibility = if (owner == getUserIdOrEmpty()) View.VISIBLE else View.GONE
                binding.includeFeedStatus.ivReviewStatus.setImageResource(R.drawable.ic_feed_fail)
                binding.includeFeedStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.rejected)
            }
            "pending" -> {
                binding.reviewStatusFl.visibility = if (owner == getUserIdOrEmpty()) View.VISIBLE else View.GONE
                binding.includeFeedStatus.ivReviewStatus.setImageResource(R.drawable.ic_feed_reviewing)
                binding.includeFeedStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.system_review)
            }
            "offline" -> {
                binding.reviewStatusFl.visibility = View.VISIBLE
                binding.includeFeedStatus.ivReviewStatus.setImageResource(R.drawable.ic_feed_offline)
                binding.includeFeedStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.taken_down)
            }
            "pass" -> {
                binding.reviewStatusFl.visibility = View.GONE
            }
        }
    }

    private fun isKonpeitoUnlock(unlockType: String):Boolean {
        return unlockType == "konpeito"
    }

    private fun isAwardUnlock(unlockType: String):Boolean {
        return unlockType == "award"
    }

    /**
     * Only the owner may edit, and award albums lose that right once their audit passes. E.g.
     * award with pass gives false, award with pending gives true, and konpeito with pass gives
     * true.
     */
    private fun canEdit(unlockType: String,auditStatus:String,owner: String):Boolean {
        if (owner != getUserIdOrEmpty()) return false
        return (!isAwardUnlock(unlockType) || auditStatus != "pass")
    }

    override fun getLayoutId() = R.layout.item_bot_info_album_card

    override fun getViewHolderCreator() = holderFactory
}
