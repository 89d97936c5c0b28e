/*
 * Renders a chat-list reward card from a MessageTipCard and logs analytics for showing and
 * clicking it. bindHolder fills the ChatGiftRewardBinding: background images, title colors, one of
 * three award panels (story, ring or avatar/gift), and the more, main-button and collect actions.
 * It then calls bindBackgrounds and loadGiftImages to load the story and ring panel images. The
 * main button's click handler writes rewardMessage.awardCardButtonText, so that label stays
 * changed when the same message is bound again.
 */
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
import androidx.core.graphics.ColorUtils
import app.common2.parseColorOrDefault
import app.common2.stringOrDefault
import com.bumptech.glide.Glide
import com.dd.base.user.UserManager
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.autotracker.android.sdk.MATInstrumented
import com.talvetra.miraimind.R

/**
 * All binding and click code reads from rewardMessage; reward, award and each nested section may
 * be null, which is why every access is chained with safe calls.
 */
class RewardReceiveItem(val rewardMessage: MessageTipCard) :
    BaseMessageItemModel<RewardReceiveItem.RewardViewHolder>(rewardMessage) {
    /**
     * Each missing value becomes an empty string through stringOrDefault, so the logged map always
     * holds all three keys even when the reward data is absent.
     */
    override fun onRefreshed() {
        val info = this.friendUserInfo
        val data = rewardMessage.reward
        val entryParams: MutableMap<String, String> = HashMap()
        entryParams.put("bot_id", info?.originalBotId.stringOrDefault(""))
        entryParams.put("relation_level", data?.award?.awardLevel.stringOrDefault(""))
        entryParams.put("reward_type", data?.award?.awardType.stringOrDefault(""))
        SensorLogger.logMv(
            entryParams,
            "level_rewardcard_show"
        )
    }

    override fun onViewAttached(holder: RewardViewHolder) {
        super.onViewAttached(holder)
        // The flag is true only between attach and detach; onViewDetached turns it back off.
        isRefreshOnBindEnabled = true
    }

    override fun onViewDetached(holder: RewardViewHolder) {
        super.onViewDetached(holder)
        isRefreshOnBindEnabled = false
    }

    class ViewHolderFactory : ViewHolderCreator<RewardViewHolder> {
        override fun create(view: View): RewardViewHolder {
            return RewardViewHolder(view)
        }
    }

    /**
     * Only the content root and the timestamp header are handed to the base class; the avatar,
     * select and status getters return null for this card.
     */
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
        val messageData = this.rewardMessage.reward
        val awardData = messageData?.award

        val leftBottomBg = messageData?.card?.leftBottomBackgroundImage
        Glide.with(binding.leftBottomBg).load(leftBottomBg).into(binding.leftBottomBg)

        val rightTopBg = messageData?.card?.rightTopBackgroundImage
        Glide.with(binding.rightTopBg).load(rightTopBg).into(binding.rightTopBg)

        // The avatar backdrop uses the title color at alpha (0.24f * 255).toInt() = 61, since 61.2
        // is truncated. A null levelTitleColor falls back to #AE76EC, but a non-null string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        binding.bgAvatar.shapeDrawableBuilder
            .setSolidColor(
                ColorUtils.setAlphaComponent(Color.parseColor(awardData?.levelTitleColor ?: "#AE76EC"), (0.24f * 255).toInt())
            )
            .intoBackground()

        // TextUtils.equals treats a null awardType as not equal, so the card is non-gift unless
        // the type is exactly GIFT. All three images are still loaded, whatever their visibility.
        val isGift = TextUtils.equals(awardData?.awardType, "GIFT")
        binding.ivClipAvatar.setVisibility(if (isGift) View.GONE else View.VISIBLE)
        Glide.with(binding.ivClipAvatar).load(awardData?.awardImage).into(binding.ivClipAvatar)
        binding.ivGiftBg.setVisibility(if (isGift) View.VISIBLE else View.GONE)
        Glide.with(binding.ivGiftBg).load(awardData?.awardBackgroundImage).into(binding.ivGiftBg)
        binding.ivGift.setVisibility(if (isGift) View.VISIBLE else View.GONE)
        Glide.with(binding.ivGift).load(awardData?.awardImage).into(binding.ivGift)

        binding.tvTitleText.setText(awardData?.levelTitle)
        // The same resolved color is reused for the divider, which uses alpha (0.15f *
        // 255).toInt() = 38.
        val colorStr = awardData?.levelTitleColor ?: "#AE76EC"
        binding.tvTitleText.setTextColor(Color.parseColor(colorStr))
        binding.tvTypeText.text = awardData?.awardTitle
        binding.tvContentText.setText(awardData?.awardContent)

        binding.divider.setBackgroundColor(ColorUtils.setAlphaComponent(Color.parseColor(colorStr), (0.15f * 255).toInt()))

        // The more link is visible whenever the more object exists, even if its text is null.
        binding.moreTv.setVisibility(messageData?.more?.let { View.VISIBLE } ?: View.GONE)
        binding.moreTv.text = messageData?.more?.text
        // A new listener is attached on each bind. It reads the action when clicked, so it always
        // uses the message's current data.
        binding.moreTv.setOnClickListener(MoreClickListener(holder, this))

        // Gift and ring rewards prefer the message's own button text when it is set
        val type = awardData?.awardType
        val text: CharSequence?
        if (TextUtils.equals(type, "GIFT") || TextUtils.equals(type, "RING")) {
            val rewardText = this.rewardMessage.awardCardButtonText
            text = if ((rewardText.isEmpty())) messageData?.button?.text else rewardText
        } else {
            text = messageData?.button?.text.orEmpty()
        }
        binding.btn.setText(text)

        // A gradient is applied only when there are at least two colors, and only the first two
        // are used. With fewer, the button keeps whatever background it already has, which on a
        // reused holder can come from an earlier bind.
        val colors = messageData?.button?.colors.orEmpty()
        if (colors.size > 1) {
            binding.btn.shapeDrawableBuilder
                .setSolidGradientColors(Color.parseColor(colors.get(0)), Color.parseColor(colors.get(1)))
                .intoBackground()
        }

        binding.btn.setOnClickListener(object : OnClickListener {
            @MATInstrumented
            override fun onClick(v: View) {
                AutoTrackerHelper.onViewClick(v)
                // A throttled click is still reported to AutoTrackerHelper but skips logging and
                // navigation.
                if (ClickThrottle.isFastClick()) return

                run {
                    val friendUserInfo = friendUserInfo
                    val entryParams: MutableMap<String, String> = HashMap()
                    entryParams.put("bot_id", friendUserInfo?.originalBotId.stringOrDefault(""))
                    entryParams.put(
                        "reward_type",
                        rewardMessage.reward?.award?.awardType.stringOrDefault("")
                    )
                    entryParams.put(
                        "relation_level",
                        rewardMessage.reward?.award?.awardLevel.stringOrDefault("")
                    )
                    SensorLogger.logMc(entryParams, "level_reward_click")
                }

                val awardType = rewardMessage.reward?.award?.awardType
                // After a GIFT or RING click, the label becomes the chat_view string both on the
                // button now and in the message. Because of the override above, a later bind shows
                // the same text.
                if (TextUtils.equals(awardType, "GIFT") || TextUtils.equals(awardType, "RING")) {
                    rewardMessage.awardCardButtonText = UiUtils.getString(R.string.chat_view)
                    holder.binding.btn.setText(UiUtils.getString(R.string.chat_view))
                }

                val btnAction = rewardMessage.reward?.button?.action
                val context = holder.binding.getRoot().context
                // The button action is used only when it is non-empty and the user is logged in.
                // Otherwise popUpGoto is used, and it reaches PageRouter as an empty string when
                // missing.
                if (!TextUtils.isEmpty(btnAction) && UserManager.getInstance().isUserLogin) {
                    PageRouter.navigateTo(context, btnAction.orEmpty())
                } else {
                    PageRouter.navigateTo(context, rewardMessage.reward?.button?.popUpGoto.orEmpty())
                }
            }
        })

        // The story panel wins over the ring panel, and the ring panel wins over the avatar frame.
        // For example, with both storyAwardImage and ringAwardImage set, only the story panel
        // shows.
        val storyAward = awardData?.storyAwardImage
        if (storyAward != null) {
            binding.avatarFl.setVisibility(View.GONE)
            binding.storyAwardImage.setVisibility(View.VISIBLE)
            binding.ringAwardImage.setVisibility(View.GONE)
        } else {
            val ringAward = awardData?.ringAwardImage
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

        // These two calls run for every card, whatever panel is shown, so an absent award section
        // gives Glide a null model for each image.
        bindBackgrounds(holder)
        loadGiftImages(holder)

        binding.tvCollectText.setText(messageData?.collect?.text)
        binding.collectLl.setOnClickListener(CollectClickListener(holder, this))
    }

    /**
     * Loads the back color, texture and ring layers into separate ImageViews. Every request is
     * scoped to the ringAwardImage view through Glide.with, not to the view it fills.
     */
    fun loadGiftImages(viewHolder: RewardViewHolder) {
        val ringAwardImage = rewardMessage.reward?.award?.ringAwardImage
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

    /**
     * Loads the story cover and both avatars, with every request scoped to ivStoryAwardImage. The
     * same borderColor is applied to both avatar frames through parseColorOrDefault, including
     * when it is null.
     */
    fun bindBackgrounds(viewHolder: RewardViewHolder) {
        val storyAwardImage = rewardMessage.reward?.award?.storyAwardImage
        Glide.with(viewHolder.binding.ivStoryAwardImage)
            .load(storyAwardImage?.coverImage)
            .into(viewHolder.binding.ivStoryAwardImage)

        Glide.with(viewHolder.binding.ivStoryAwardImage)
            .load(storyAwardImage?.userAvatar)
            .into(viewHolder.binding.ivUserAvatar)

        Glide.with(viewHolder.binding.ivStoryAwardImage)
            .load(storyAwardImage?.botAvatar)
            .into(viewHolder.binding.ivBotAvatar)

        viewHolder.binding.flUserAvatar
            .setBackgroundColor(parseColorOrDefault(storyAwardImage?.borderColor))
        viewHolder.binding.flBotAvatar
            .setBackgroundColor(parseColorOrDefault(storyAwardImage?.borderColor))
    }

    /**
     * Reads more.action only at click time; a missing action reaches PageRouter as an empty string
     * after the fast-click check.
     */
    class MoreClickListener(private val holder: RewardViewHolder, private val item: RewardReceiveItem) : OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) return
            val context = holder.binding.root.context
            val actionText = item.rewardMessage.reward?.more?.action.orEmpty()
            PageRouter.navigateTo(context, actionText)
        }
    }

    /**
     * Same flow as MoreClickListener, but uses collect.action, which becomes an empty string when
     * missing.
     */
    class CollectClickListener(private val holder: RewardViewHolder, private val item: RewardReceiveItem) : OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) return
            val context = holder.binding.root.context
            val actionValue = item.rewardMessage.reward?.collect?.action.orEmpty()
            PageRouter.navigateTo(context, actionValue)
        }
    }
}
