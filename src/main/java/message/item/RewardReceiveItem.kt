package message.item

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.binding2.ChatGiftRewardBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.MessageTipCard
import app.colors.ColorHelper
import app.common2.parseColor
import app.common2.stringOrDefault
import com.bumptech.glide.Glide
import com.dd.base.user.UserManager
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.autotracker.android.sdk.MATInstrumented
import com.talvetra.miraimind.R

class RewardReceiveItem(val rewardMessage: MessageTipCard) :
    BaseMessageItemModel<RewardReceiveItem.RewardViewHolder>(rewardMessage) {
    /**
     * Logs one show event per refresh; missing bot id, level or type are sent as empty strings
     * rather than left out.
     */
    override fun onRefreshed() {
        val info = this.friendUserInfo
        val data = rewardMessage.data
        val entryParams: MutableMap<String?, String?> = HashMap()
        entryParams.put("bot_id", info?.originalBotId.stringOrDefault(""))
        entryParams.put("relation_level", data?.awardData?.level.stringOrDefault(""))
        entryParams.put("reward_type", data?.awardData?.type.stringOrDefault(""))
        SensorLogger.logMv(
            entryParams,
            "level_rewardcard_show"
        )
    }

    override fun onViewAttached(holder: RewardViewHolder) {
        super.onViewAttached(holder)
        // Refresh-on-bind is enabled only while attached, so onRefreshed, and with it the show
        // event, fires for rows on screen and not for detached ones.
        setRefreshOnBind(true)
    }

    override fun onViewDetached(holder: RewardViewHolder) {
        super.onViewDetached(holder)
        setRefreshOnBind(false)
    }

    class ViewHolderFactory : ViewHolderCreator<RewardViewHolder> {
        override fun create(view: View): RewardViewHolder {
            return RewardViewHolder(view)
        }
    }

    class RewardViewHolder(itemView: View) : BaseMessageItemModel.BaseViewHolder(itemView) {
        val binding: ChatGiftRewardBinding

        init {
            this.binding = ChatGiftRewardBinding.bind(itemView)
        }

        override fun getAvatarView(): ImageView? {
            return null
        }

        override fun getSelectView(): ImageView? {
            return null
        }

        override fun getStatusView(): ImageView? {
            return null
        }

        override fun getContentView(): View = binding.llMsgRoot

        override fun hasUserInfo(): Boolean {
            // This card has no avatar, select or status views, yet reports that it has user info.
            return true
        }

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = this.binding.timestampHeader
    }

    override fun getViewHolderCreator(): ViewHolderCreator<RewardViewHolder> {
        return ViewHolderFactory()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_chat_gift_reward
    }

    override fun bindHolder(holder: RewardViewHolder) {
        val binding = holder.binding
        val messageData = this.rewardMessage.data
        val awardData = messageData?.awardData

        val leftBottomBg = messageData?.botImages?.leftBottomBg
        Glide.with(binding.leftBottomBg).load(leftBottomBg).into(binding.leftBottomBg)

        val rightTopBg = messageData?.botImages?.rightTopBg
        Glide.with(binding.rightTopBg).load(rightTopBg).into(binding.rightTopBg)

        binding.bgAvatar.getShapeDrawableBuilder()
            .setSolidColor(
                ColorHelper.colorWithAlpha(
                    awardData?.color ?: "#AE76EC",
                    0.24f
                )
            )
            .intoBackground()

        // Any type other than exactly "GIFT", including null, shows the clipped avatar and hides
        // both gift views. All three images are still loaded regardless of visibility.
        val isGift = TextUtils.equals(awardData?.type, "GIFT")
        binding.ivClipAvatar.setVisibility(if (isGift) View.GONE else View.VISIBLE)
        Glide.with(binding.ivClipAvatar).load(awardData?.image).into(binding.ivClipAvatar)
        binding.ivGiftBg.setVisibility(if (isGift) View.VISIBLE else View.GONE)
        Glide.with(binding.ivGiftBg).load(awardData?.backgroundImage).into(binding.ivGiftBg)
        binding.ivGift.setVisibility(if (isGift) View.VISIBLE else View.GONE)
        Glide.with(binding.ivGift).load(awardData?.image).into(binding.ivGift)

        binding.tvTitleText.setText(awardData?.levelText)
        val colorStr = awardData?.color ?: "#AE76EC"
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // award color fails the whole bind; a null color falls back to the same purple used for
        // the avatar background.
        binding.tvTitleText.setTextColor(Color.parseColor(colorStr))
        binding.tvTypeText.text = awardData?.title
        binding.tvContentText.setText(awardData?.content)

        binding.divider.setBackgroundColor(ColorHelper.colorWithAlpha(colorStr, 0.15f))

        // The "more" link shows whenever moreData exists, even if its text is null or empty.
        binding.moreTv.setVisibility(messageData?.moreData?.let { View.VISIBLE } ?: View.GONE)
        binding.moreTv.text = messageData?.moreData?.textContent
        binding.moreTv.setOnClickListener(MoreClickListener(holder, this))

        // Gift and ring rewards prefer the message's own button text when it is set
        val type = awardData?.type
        val text: CharSequence?
        if (TextUtils.equals(type, "GIFT") || TextUtils.equals(type, "RING")) {
            val rewardText = this.rewardMessage.text
            // An empty text falls back to the extra button text; once the button is clicked the
            // text becomes the "view" string, so rebinding keeps showing that label instead of the
            // original one.
            text = if ((rewardText.isEmpty())) messageData?.extra?.buttonText else rewardText
        } else {
            text = messageData?.extra?.buttonText.orEmpty()
        }
        binding.btn.setText(text)

        val colors = messageData?.extra?.colors.orEmpty()
        // A gradient needs two colors, so one color or none leaves the button's existing
        // background; any colors past the second are ignored. Each string goes through
        // Color.parseColor, which throws on a malformed value.
        if (colors.size > 1) {
            binding.btn.getShapeDrawableBuilder()
                .setSolidGradientColors(Color.parseColor(colors.get(0)), Color.parseColor(colors.get(1)))
                .intoBackground()
        }

        binding.btn.setOnClickListener(object : OnClickListener {
            @MATInstrumented
            override fun onClick(v: View) {
                AutoTrackerHelper.onViewClick(v)
                // Fast repeated taps are dropped before logging, so the click event and the
                // navigation happen at most once per throttle window.
                if (ClickThrottle.isFastClick()) return

                run {
                    val friendUserInfo = friendUserInfo
                    val entryParams: MutableMap<String?, String?> =
                        HashMap<String?, String?>()
                    entryParams.put("bot_id", friendUserInfo?.originalBotId.stringOrDefault(""))
                    entryParams.put(
                        "reward_type",
                        rewardMessage.data?.awardData?.type.stringOrDefault("")
                    )
                    entryParams.put(
                        "relation_level",
                        rewardMessage.data?.awardData?.level.stringOrDefault("")
                    )
                    SensorLogger.logMc(entryParams, "level_reward_click")
                }

                val awardType = rewardMessage.data?.awardData?.type
                // Only gift and ring rewards switch the label; the new text is stored on the
                // message as well as the button so a later rebind of this recycled row shows the
                // same label.
                if (TextUtils.equals(awardType, "GIFT") || TextUtils.equals(awardType, "RING")) {
                    rewardMessage.text = UiUtils.getString(R.string.chat_view)
                    holder.binding.btn.setText(UiUtils.getString(R.string.chat_view))
                }

                val btnAction = rewardMessage.data?.extra?.actionUrl
                val context = holder.binding.getRoot().context
                // The action URL is used only when it is non-empty and the user is logged in;
                // otherwise the default URL is opened, which may itself be empty after orEmpty().
                if (!TextUtils.isEmpty(btnAction) && UserManager.getInstance().isUserLogin) {
                    PageRouter.navigateTo(context, btnAction.orEmpty())
                } else {
                    PageRouter.navigateTo(context, rewardMessage.data?.extra?.defaultUrl.orEmpty())
                }
            }
        })

        val storyAward = awardData?.storyImage
        // Story image wins over ring image, and the plain avatar frame shows only when both are
        // null; exactly one of the three views is visible.
        if (storyAward != null) {
            binding.avatarFl.setVisibility(View.GONE)
            binding.storyAwardImage.setVisibility(View.VISIBLE)
            binding.ringAwardImage.setVisibility(View.GONE)
        } else {
            val ringAward = awardData?.ringImage
            if (ringAward != null) {
                binding.avatarFl.setVisibility(View.GONE)
                binding.storyAwardImage.setVisibility(View.GONE)
                binding.ringAwardImage.setVisibility(View.VISIBLE)
            } else {
                binding.avatarFl.setVisibility(View.VISIBLE)
                binding.storyAwardImage.setVisibility(View.GONE)
                binding.ringAwardImage.setVisibility(View.GONE)
            }
        }

        // Both loaders run whether or not their section is visible, so views for hidden sections
        // still receive a load (of null when the data is absent), which replaces any image left
        // from a previously bound message.
        bindBackgrounds(holder)
        loadGiftImages(holder)

        binding.tvCollectText.setText(messageData?.collectData?.textValue)
        binding.collectLl.setOnClickListener(CollectClickListener(holder, this))
    }

    fun loadGiftImages(viewHolder: RewardViewHolder) {
        val ringAwardImage = rewardMessage.data?.awardData?.ringImage
        Glide.with(viewHolder.binding.ringAwardImage)
            .load(ringAwardImage?.backColorImage)
            .into(viewHolder.binding.ivBackColorImage)

        Glide.with(viewHolder.binding.ringAwardImage)
            .load(ringAwardImage?.textureImage)
            .into(viewHolder.binding.ivTextureImage)

        Glide.with(viewHolder.binding.ringAwardImage)
            .load(ringAwardImage?.ringImage)
            .into(viewHolder.binding.ivRingImage)
    }

    fun bindBackgrounds(viewHolder: RewardViewHolder) {
        val storyAwardImage = rewardMessage.data?.awardData?.storyImage
        Glide.with(viewHolder.binding.ivStoryAwardImage)
            .load(storyAwardImage?.coverImageValue)
            .into(viewHolder.binding.ivStoryAwardImage)

        Glide.with(viewHolder.binding.ivStoryAwardImage)
            .load(storyAwardImage?.userAvatarValue)
            .into(viewHolder.binding.ivUserAvatar)

        Glide.with(viewHolder.binding.ivStoryAwardImage)
            .load(storyAwardImage?.botAvatarValue)
            .into(viewHolder.binding.ivBotAvatar)

        // Both avatar frames share one border color taken from the story image.
        viewHolder.binding.flUserAvatar
            .setBackgroundColor(parseColor(storyAwardImage?.borderColorValue))
        viewHolder.binding.flBotAvatar
            .setBackgroundColor(parseColor(storyAwardImage?.borderColorValue))
    }

    class MoreClickListener(private val holder: RewardViewHolder, private val item: RewardReceiveItem) : OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) return
            val context = holder.binding.root.context
            // Navigates to the more-action target; a missing target becomes an empty string passed
            // to the router.
            val actionText = item.rewardMessage.data?.moreData?.actionText.orEmpty()
            PageRouter.navigateTo(context, actionText)
        }
    }

    class CollectClickListener(private val holder: RewardViewHolder, private val item: RewardReceiveItem) : OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) return
            val context = holder.binding.root.context
            // A missing collect target is passed to the router as an empty string.
            val actionValue = item.rewardMessage.data?.collectData?.actionValue.orEmpty()
            PageRouter.navigateTo(context, actionValue)
        }
    }
}
