/*
 * Binds one chat group card: its name and intro text, a row of member avatars built in code, and a
 * tap that opens the group's link. The nested view holder binds the layout once per view, and the
 * creator object builds that holder. bindHolder then fills the holder from the ChatGroup given to
 * the constructor. A holder can be bound again, so bindHolder empties the avatar row before
 * rebuilding it, which keeps members from an earlier bind from piling up.
 */
package feed.cell

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bean.ChatGroup
import app.binding2.FeedGroupChatCardBinding
import app.common2.orDefault
import app.analytics.AvatarTransform
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.util7.ResourceUtils

class FeedGroupChatCardCementModel(
    val context: Context,
    private val feedBean: ChatGroup
) : CementModel<FeedGroupChatCardCementModel.FeedGroupChatCardViewHolder>() {

    /**
     * The binding is resolved once, when the holder is created, and is reused on every later bind
     * of this view.
     */
    inner class FeedGroupChatCardViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: FeedGroupChatCardBinding = FeedGroupChatCardBinding.bind(itemView)
    }

    override fun getLayoutId() = R.layout.item_feed_group_chat_card

    private val viewHolderCreator =
        object : ViewHolderCreator<FeedGroupChatCardViewHolder> {
            override fun create(view: View): FeedGroupChatCardViewHolder {
                return FeedGroupChatCardViewHolder(view)
            }
        }

    override fun getViewHolderCreator(): ViewHolderCreator<FeedGroupChatCardViewHolder> =
        viewHolderCreator

    override fun bindHolder(holder: FeedGroupChatCardViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.nameText.text = feedBean.chatGroupName
        binding.desText.text = feedBean.chatGroupIntro
        binding.multiAvatarView.removeAllViews()
        // A null member list leaves the row empty after the clear above. Each member gets its own
        // 30dp square frame in the row, built fresh on each bind.
        feedBean.chatGroupMembers?.map { member ->
            val multiView = FrameLayout(context)
            val layoutParams = LinearLayout.LayoutParams(
                ResourceUtils.dpToPx(context, 30f),
                ResourceUtils.dpToPx(context, 30f)
            )
            // Each member takes 30dp plus a 5dp gap, so four members need 4 × 35 = 140dp of row
            // width.
            layoutParams.rightMargin = ResourceUtils.dpToPx(context, 5f)
            val avatarImg = ImageView(context)
            val imageViewParams = FrameLayout.LayoutParams(
                ResourceUtils.dpToPx(context, 28f),
                ResourceUtils.dpToPx(context, 28f)
            )
            // The 28dp avatar sits 1dp in from the top and left of the 30dp frame, which leaves a
            // 1dp ring on every side.
            imageViewParams.leftMargin = ResourceUtils.dpToPx(context, 1f)
            imageViewParams.topMargin = ResourceUtils.dpToPx(context, 1f)
            multiView.addView(
                avatarImg,
                imageViewParams
            )
            // The badge view is added after the avatar and fills the whole frame, so it draws on
            // top of the avatar.
            val iconImg = ImageView(context)
            val multiParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            multiView.addView(
                iconImg,
                multiParams
            )
            binding.multiAvatarView.addView(
                multiView,
                layoutParams
            )
            Glide.with(avatarImg)
                .load(member.botAvatar)
                .transform(AvatarTransform())
                .into(avatarImg)
            // The badge loads only when paid is exactly 1 and the icon URL is non-empty. Otherwise
            // the freshly made badge view stays blank.
            if (member.paid == 1 && !TextUtils.isEmpty(member.groupPaidBotAvatarIcon)) {
                Glide.with(iconImg)
                    .load(member.groupPaidBotAvatarIcon)
                    .into(iconImg)
            }
        }
        binding.root.setOnClickListener {
            // When isFastClick returns true the tap is dropped, so a quick double tap opens the
            // page once.
            if (ClickThrottle.isFastClick()) {
                // 点击太快
                return@setOnClickListener
            }
            PageRouter.navigateTo(context, feedBean.gotoUrl.orDefault())

        }
    }

}
