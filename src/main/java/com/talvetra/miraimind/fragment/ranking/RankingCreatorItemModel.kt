/*
 * Binds one ranked creator entry into a list row and builds its strip of bot thumbnails.
 * bindHolder sets the badge through bindRankBadge and shows an icon for ranks 1 to 3 or the number
 * otherwise. It loads the avatar and frame and picks the score text by the tab id. bindBotAvatars
 * then clears and rebuilds llImages with one rounded, clickable thumbnail per bot. Each thumbnail
 * opens its own clickAction, or a chat page built from the bot id.
 */
package com.talvetra.miraimind.fragment.ranking

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.binding2.RankingCreatorItemBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.dd.base.weight.FixAspectRatioFrameLayout
import com.talvetra.miraimind.R
import com.talvetra.miraimind.weights.TopCropImageView
import app.common2.appDpToPx
import app.common2.safeString
import app.util7.ResourceUtils

class RankingCreatorItemModel(
    val item: RankingCreatorItem,
    private val tabsId: String
) : CementModel<RankingCreatorItemModel.CreatorViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.item_ranking_creator_list
    }

    private val holderFactory: ViewHolderCreator<CreatorViewHolder> =
        ViewHolderCreator<CreatorViewHolder> { view ->
            CreatorViewHolder(view)
        }

    override fun getViewHolderCreator(): ViewHolderCreator<CreatorViewHolder> {
        return holderFactory
    }

    override fun bindHolder(holder: CreatorViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding

        // Ten dp in pixels, applied below as the fixed width of spacePlaceholder.
        val paddingPx = appDpToPx(10f)
        binding.startFl.visibility = View.VISIBLE

        bindRankBadge(binding)

        when (item.orderId) {
            1, 2, 3 -> {
                binding.tvRank.visibility = View.GONE

                binding.ivRankIcon.visibility = View.VISIBLE
                Glide.with(binding.ivRankIcon).load(item.rankIcon).into(binding.ivRankIcon)
            }

            else -> {
                binding.tvRank.visibility = View.VISIBLE
                binding.ivRankIcon.visibility = View.GONE

                val rank = item
                binding.tvRank.text = rank.orderId.toString()
            }
        }

        val spaceLayoutParams = binding.spacePlaceholder.layoutParams
        spaceLayoutParams.width = paddingPx.toInt()
        binding.spacePlaceholder.layoutParams = spaceLayoutParams

        Glide.with(holder.itemView.context)
            .load(item.avatar)
            .dontAnimate()
            .into(binding.ivAvatar)

        Glide.with(holder.itemView.context)
            .load(item.avatarFrame)
            .dontAnimate()
            .into(binding.ivAvatarFrame)

        binding.tvName.text = item.userName

        // A null or empty bio hides the line; the text is still set, so the view never keeps an
        // earlier row's bio.
        binding.tvDescription.visibility =
            if (item.bio.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvDescription.text = item.bio

        // On the followers tab the score column shows followerCount; on any other tab it shows
        // rankText.
        binding.tvScore.text =
            if (tabsId == RankCreatorEnum.FOLLOWERS.httpParam) item.followerCount else item.rankText

        bindBotAvatars(item.botAvatars, binding)
    }

    @SuppressLint("CutPasteId")
    fun bindRankBadge(binding: RankingCreatorItemBinding) {
        val (bgColor, iconRes) = when (item.orderId) {
            1 -> Color.parseColor("#4DFFE760") to R.drawable.ic_creator_first
            2 -> Color.parseColor("#4DA3ECFD") to R.drawable.ic_creator_second
            3 -> Color.parseColor("#4DFDC9AC") to R.drawable.ic_creator_third
            else -> Color.WHITE to -1
        }

        if (iconRes != -1) {
            binding.ivRank.visibility = View.VISIBLE
            binding.ivRank.setImageResource(iconRes)
        } else {
            // INVISIBLE keeps the badge's space in the layout for ranks beyond 3, where the
            // character row uses GONE.
            binding.ivRank.visibility = View.INVISIBLE
        }

        binding.bgView.shapeDrawableBuilder
            .setSolidGradientColors(bgColor, Color.TRANSPARENT)
            .intoBackground()
    }

    fun bindBotAvatars(
        botAvatars: List<BotBean>?,
        binding: RankingCreatorItemBinding
    ) {
        // The row is recycled, so without clearing first the thumbnails from earlier binds would
        // pile up.
        binding.llImages.removeAllViews()

        // Screen width less the fixed dp insets and three 6 dp gaps, split over four columns: with
        // 3 px per dp and a 1080 px screen, 1080 − 176×3 = 552, so each thumbnail is 138 px wide.
        val smallImageWidth =
            (ResourceUtils.getScreenWidth() - appDpToPx(10f) - appDpToPx(24f) - appDpToPx(10f) - appDpToPx(40f) - appDpToPx(
                10f
            ) - appDpToPx(64f) - appDpToPx(6f) * 3) / 4
        // Height keeps a 50:67 width-to-height ratio; the 138 px example gives 184.92, which toInt
        // cuts to 184.
        val smallImageHeight = smallImageWidth * 67 / 50

        // A null or empty list hides the strip, and forEachIndexed then adds nothing.
        binding.llImages.visibility =
            if (botAvatars == null || botAvatars.isEmpty()) View.GONE else View.VISIBLE
        botAvatars?.forEachIndexed { index, bean ->
            val context = binding.llImages.context
            val frameLayout = FixAspectRatioFrameLayout(context)
            val frameParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Only index 3 loses its end margin, matching the four-column width above; a fifth bot
            // or later would still get 6 dp.
            frameParams.marginEnd = if (index == 3) 0 else appDpToPx(6f).toInt()
            frameLayout.setRadius(appDpToPx(8f).toInt())

            val imageView = TopCropImageView(binding.llImages.context)
            val imageParams = FrameLayout.LayoutParams(
                smallImageWidth.toInt(),
                smallImageHeight.toInt()
            )
            Glide.with(binding.llImages.context)
                .load(bean.avatar)
                .into(imageView)

            frameLayout.addView(imageView, imageParams)
            binding.llImages.addView(frameLayout, frameParams)
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickThrottle.isFastClick()) {
                        return
                    }
                    // With no clickAction, a page JSON for the chat screen is built from the bot
                    // id made non-null by safeString, scene id 0 and ranking_creator as source;
                    // otherwise clickAction goes to the router unchanged.
                    if (bean.clickAction.isNullOrEmpty()) {
                        PageRouter.navigateTo(
                            binding.llImages.context,
                            PageRouter.buildPageJson(
                                "SingleValriRiaPage",
                                mapOf(
                                    "chatWith" to safeString(bean.botId),
                                    "sceneId" to "0",
                                    "source" to "ranking_creator",
                                    "pageSource" to "ranking_creator"
                                )
                            )
                        )
                    } else {
                        PageRouter.navigateTo(
                            binding.llImages.context,
                            bean.clickAction
                        )
                    }
                }
            })
        }
    }

    inner class CreatorViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = RankingCreatorItemBinding.bind(itemView)

    }
}
