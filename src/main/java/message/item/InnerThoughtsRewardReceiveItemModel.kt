/*
 * Renders a relationship-level reward card in the chat from a MessageTipCard, filling two corner
 * images, title, type and content text, an optional "more" link and an action button from the
 * message's reward data. A show event is sent from onRefreshed, and the isRefreshOnBindEnabled
 * flag is set while the view is attached and cleared on detach. Both taps are throttled through
 * ClickThrottle and open pages through PageRouter. The button also sends a click event and picks
 * its target by login state.
 */
package message.item

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.binding2.ChatInnerThoughtsRewardBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.MessageTipCard
import app.common2.stringOrDefault
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R

class InnerThoughtsRewardReceiveItemModel(val rewardMessage: MessageTipCard) :
    BaseMessageItemModel<InnerThoughtsRewardReceiveItemModel.InnerThoughtsRewardViewHolder>(
        rewardMessage
    ) {

    /**
     * 关系升级奖励：奖励条展示曝光
     */
    override fun onRefreshed() {
        // Missing bot or reward fields are sent as empty strings through stringOrDefault, so the
        // event always carries all three keys.
        SensorLogger.logMv(
            mapOf(
                "bot_id" to friendUserInfo?.originalBotId.stringOrDefault(""),
                "relation_level" to rewardMessage.reward?.award?.awardLevel.stringOrDefault(""),
                "reward_type" to rewardMessage.reward?.award?.awardType.stringOrDefault(""),
            ),
            "level_rewardcard_show"
        )
    }

    override fun onViewAttached(holder: InnerThoughtsRewardViewHolder) {
        super.onViewAttached(holder)
        // The flag stays true only between attach and detach; onViewDetached resets it, so a
        // holder that is off screen does not keep it set.
        isRefreshOnBindEnabled = true
    }

    override fun onViewDetached(holder: InnerThoughtsRewardViewHolder) {
        super.onViewDetached(holder)
        isRefreshOnBindEnabled = false
    }

    override fun getLayoutId(): Int {
        return R.layout.item_chat_inner_thoughts_reward
    }

    override fun bindHolder(holder: InnerThoughtsRewardViewHolder) {
        val reward = rewardMessage.reward
        val binding = holder.binding
        // Each image request is scoped to its own ImageView, and the URL comes straight from the
        // reward card, which may be null.
        Glide.with(binding.leftBottomImage)
            .load(reward?.card?.leftBottomBackgroundImage)
            .into(binding.leftBottomImage)
        Glide.with(binding.rightTopImage)
            .load(reward?.card?.rightTopBackgroundImage)
            .into(binding.rightTopImage)
        binding.titleText.text = reward?.award?.levelTitle
        // If levelTitleColor is null the title falls back to #AE76EC. A non-null value must be a
        // string that Color.parseColor accepts, or it throws.
        binding.titleText.setTextColor(
            Color.parseColor(
                reward?.award?.levelTitleColor ?: "#AE76EC"
            )
        )
        binding.typeText.text = reward?.award?.awardTitle
        binding.contentText.text = reward?.award?.awardContent
        // The link is shown only when reward.more exists; its text can still be null and then
        // shows empty.
        binding.moreText.isVisible = reward?.more != null
        binding.moreText.text = reward?.more?.text
        binding.moreText.setOnClickListener {
            // Repeated taps that ClickThrottle reports as too fast are dropped before any
            // navigation.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // The action is read from rewardMessage when the tap happens, and a null action
            // becomes an empty string.
            PageRouter.navigateTo(
                binding.root.context,
                rewardMessage.reward?.more?.action.orEmpty()
            )
        }
        binding.button.text = reward?.button?.text
        // A gradient is applied only when there are at least two colours, and only the first two
        // are used. For example, ["#FF0000","#00FF00","#0000FF"] gives red to green. With zero or
        // one colour the button keeps its layout background.
        reward?.button?.colors?.takeIf { it.size > 1 }?.let {
            binding.button.shapeDrawableBuilder
                .setSolidGradientColors(Color.parseColor(it[0]), Color.parseColor(it[1]))
                .intoBackground()
        }
        binding.button.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // 点击埋点
            SensorLogger.logMc(
                mapOf(
                    "bot_id" to friendUserInfo?.originalBotId.stringOrDefault(""),
                    "reward_type" to rewardMessage.reward?.award?.awardType.stringOrDefault(""),
                    "relation_level" to rewardMessage.reward?.award?.awardLevel.stringOrDefault("")
                ),
                "level_reward_click"
            )
            // popUpGoto wins only when it is non-empty and the user is logged in. For example,
            // popUpGoto "p" with a logged-out user falls through to button.action, and a null
            // action routes to "".
            val popUpGotoValue = rewardMessage.reward?.button?.popUpGoto
            if (!popUpGotoValue.isNullOrEmpty() && UserManager.getInstance().isUserLogin) {
                PageRouter.navigateTo(binding.root.context, popUpGotoValue)
            } else {
                PageRouter.navigateTo(
                    binding.root.context,
                    rewardMessage.reward?.button?.action.orEmpty()
                )
            }
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<InnerThoughtsRewardViewHolder> {
        return InnerThoughtsRewardHolderFactory()
    }

    private class InnerThoughtsRewardHolderFactory :
        ViewHolderCreator<InnerThoughtsRewardViewHolder> {
        override fun create(view: View): InnerThoughtsRewardViewHolder {
            return InnerThoughtsRewardViewHolder(view)
        }
    }

    /**
     * The only content view is messageRoot and the timestamp header comes from the binding. The
     * avatar, select and status views are null, and hasUserInfo reports true.
     */
    class InnerThoughtsRewardViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ChatInnerThoughtsRewardBinding = ChatInnerThoughtsRewardBinding.bind(itemView)

        override fun getAvatarView(): ImageView? = null
        override fun getContentView(): View = binding.messageRoot
        override fun getSelectView(): ImageView? = null
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader
        override fun getStatusView(): ImageView? = null
        override fun hasUserInfo(): Boolean = true
    }

}
