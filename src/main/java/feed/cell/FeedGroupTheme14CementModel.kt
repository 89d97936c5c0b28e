/*
 * Binds a chat group theme card. It shows the group's name and intro, a row of member avatars
 * built in code, an optional creator line, and two optional counters for connectors and for
 * messages. bindHolder reads everything from the FeedGroupChatTheme14 given to the constructor.
 * Each optional part is set to VISIBLE or GONE in both branches on every bind, so a recycled
 * holder drops the visibility left by an earlier item. The avatar row is emptied first and then
 * gets one 30dp cell per member.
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
import com.talvetra.miraimind.bean.FeedGroupChatTheme14
import app.binding2.FeedGroupTheme14Binding
import app.common2.orDefault
import app.util3.StringUtils
import app.analytics.AvatarTransform
import app.util7.ResourceUtils

class FeedGroupTheme14CementModel(
    val context: Context,
    val feedBean: FeedGroupChatTheme14
) : CementModel<FeedGroupTheme14CementModel.FeedGroupTheme14ViewHolder>() {

    inner class FeedGroupTheme14ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: FeedGroupTheme14Binding = FeedGroupTheme14Binding.bind(itemView)
    }

    override fun getLayoutId() = R.layout.item_feed_group_theme14

    private val viewHolderCreator =
        object : ViewHolderCreator<FeedGroupTheme14ViewHolder> {
            override fun create(view: View): FeedGroupTheme14ViewHolder {
                return FeedGroupTheme14ViewHolder(view)
            }
        }

    override fun getViewHolderCreator(): ViewHolderCreator<FeedGroupTheme14ViewHolder> =
        viewHolderCreator

    override fun bindHolder(holder: FeedGroupTheme14ViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvName.text = feedBean.chatGroupName
        binding.tvDes.text = feedBean.chatGroupIntro
        // Without this clear, rebinding a recycled holder would add this item's members after the
        // ones already in the row.
        binding.multiAvatarView.removeAllViews()
        // A null member list leaves the row empty. Each member gets a new 30dp square frame that
        // holds an avatar and a badge layer.
        feedBean.chatGroupMembers?.map { member ->
            val multiView = FrameLayout(context)
            val layoutParams = LinearLayout.LayoutParams(
                ResourceUtils.dpToPx(context, 30f),
                ResourceUtils.dpToPx(context, 30f)
            )
            // A cell is 30dp wide with a 5dp gap after it, so three members take 3 × 35 = 105dp.
            layoutParams.rightMargin = ResourceUtils.dpToPx(context, 5f)
            val avatarImg = ImageView(context)
            val imageViewParams = FrameLayout.LayoutParams(
                ResourceUtils.dpToPx(context, 28f),
                ResourceUtils.dpToPx(context, 28f)
            )
            // The 28dp avatar is inset 1dp from the top and left of its 30dp frame, which leaves a
            // 1dp border all round.
            imageViewParams.leftMargin = ResourceUtils.dpToPx(context, 1f)
            imageViewParams.topMargin = ResourceUtils.dpToPx(context, 1f)
            multiView.addView(
                avatarImg,
                imageViewParams
            )
            // The badge view is added second and matches the frame's size, so any badge covers the
            // avatar.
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
            // The badge loads only for paid == 1 with a non-empty icon URL. In every other case
            // the badge view stays empty.
            if (member.paid == 1 && !TextUtils.isEmpty(member.groupPaidBotAvatarIcon)) {
                Glide.with(iconImg)
                    .load(member.groupPaidBotAvatarIcon)
                    .into(iconImg)
            }
        }
        // When creator is null the whole creator row is hidden. When it is set, a null userName
        // still goes through orDefault before it is shown.
        feedBean.creator?.let {
            binding.llCreator.visibility = View.VISIBLE
            binding.tvCreatorName.text = it.userName.orDefault()
            Glide.with(binding.ivCreatorAvatar)
                .load(it.avatar)
                .transform(AvatarTransform())
                .into(binding.ivCreatorAvatar)
        } ?: run {
            binding.llCreator.visibility = View.GONE
        }

        // The count text and its icon are shown or hidden together. Both are hidden when
        // connectorNum is empty by StringUtils.isEmpty.
        if (!StringUtils.isEmpty(feedBean.connectorNum)) {
            binding.ivUserCount.visibility = View.VISIBLE
            binding.tvUserCount.visibility = View.VISIBLE
            binding.tvUserCount.text = feedBean.connectorNum
        } else {
            binding.ivUserCount.visibility = View.GONE
            binding.tvUserCount.visibility = View.GONE
        }

        // The message counter follows the same rule as the connector count above. Both strings are
        // shown exactly as they arrive, with no number formatting.
        if (!StringUtils.isEmpty(feedBean.chatGroupMsgCount)) {
            binding.ivMsgCount.visibility = View.VISIBLE
            binding.tvMsgCount.visibility = View.VISIBLE
            binding.tvMsgCount.text = feedBean.chatGroupMsgCount
        } else {
            binding.ivMsgCount.visibility = View.GONE
            binding.tvMsgCount.visibility = View.GONE
        }
    }

}
