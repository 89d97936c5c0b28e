/*
 * Shows one group chat as a full-width card in a staggered grid. The card has a name, optional
 * message and connector counts, a review status badge and a horizontal row of member bot views.
 * All of these are filled from GroupChatInfo on each bind, and a tap opens the bean's gotoUrl
 * route.
 */
package app.account.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.MineGroupChatCardBinding
import app.router.RouteBuilderFactory
import app.util7.ResourceUtils
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.GroupChatInfo
import com.talvetra.miraimind.account.bean.GroupChatMember
import ui.groupchat.GroupChatBotView

class GroupChatCardModel(val context: Context, val bean: GroupChatInfo) :
    CementModel<GroupChatCardModel.GroupChatCardHolder>() {

    /**
     * The card width is the screen width minus 20dp on each side, and its height wraps its
     * content.
     */
    private val holderCreator = ViewHolderCreator(
        bindingCreator = { itemView ->
            val width = ResourceUtils.getScreenWidth() - UiUtils.dpToPx(context, 20f) * 2
            itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            GroupChatCardHolder(itemView)
        }
    )

    /**
     * Member views are rebuilt on every bind. The old children are removed first, so repeated
     * binds do not add duplicate bots.
     */
    private fun bindMembers(binding: MineGroupChatCardBinding, members: List<GroupChatMember>) {
        binding.botList.removeAllViews()
        members.forEach {
            val botView = GroupChatBotView(binding.root.context)
            botView.setData(it)
            binding.botList.addView(botView)
            // The params are read only after addView, because addView with no params gives the
            // child the parent's default params. The cast needs botList to be a LinearLayout.
            val layoutParams = botView.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = UiUtils.dpToPx(context, 10f)
            botView.layoutParams = layoutParams
        }
    }

    override fun getLayoutId(): Int = R.layout.item_mine_group_chat_card

    override fun getViewHolderCreator(): ViewHolderCreator<GroupChatCardHolder> = holderCreator

    override fun bindHolder(holder: GroupChatCardHolder) {
        super.bindHolder(holder)
        holder.binding.apply {
            root.setPadding(0, 0, 0, UiUtils.dpToPx(context, 12f))
            tvName.text = bean.groupName
            tvChatNum.text = bean.groupChatMsgNum
            tvCreatorNum.text = bean.connectorNum
            // Each count row is hidden when its string is null or empty.
            creatorNumLl.isVisible = !TextUtils.isEmpty(bean.connectorNum)
            chatNumLl.isVisible = !TextUtils.isEmpty(bean.groupChatMsgNum)
            root.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                RouteBuilderFactory.create(bean.gotoUrl, holder.binding.root.context)
                    .navigate()
            }
            holder.setIsRecyclable(false)
            ivProfileStatus.isVisible = bean.visitStatus == 2
            // The badge is shown when groupStatus is 4. Otherwise it is shown only when
            // visitStatus is not 2 and groupStatus is not 1. For example, status 3 with
            // visitStatus 1 shows the rejected badge, but status 3 with visitStatus 2 hides it.
            reviewStatusFl.isVisible = !(bean.groupStatus != 4 && (bean.visitStatus == 2
                    || bean.groupStatus == 1))
            when (bean.groupStatus) {
                // Status 1 always hides the badge through the rule above, so its labels are not
                // set.
                1 -> {}
                2 -> {
                    includeMineListStatus.tvReviewStatus.text =
                        ResourceUtils.getString(R.string.system_review)
                    includeMineListStatus.ivReviewStatus.setImageResource(R.drawable.ic_mine_list_reviewing)
                }
                3 -> {
                    includeMineListStatus.tvReviewStatus.text =
                        ResourceUtils.getString(R.string.rejected)
                    includeMineListStatus.ivReviewStatus.setImageResource(R.drawable.ic_mine_list_fail)
                }
                4 -> {
                    includeMineListStatus.tvReviewStatus.text =
                        ResourceUtils.getString(R.string.taken_down)
                    includeMineListStatus.ivReviewStatus.setImageResource(R.drawable.ic_mine_list_offline)
                }
            }
            // A null member list clears the row and adds nothing.
            bindMembers(holder.binding, bean.memberList ?: emptyList())
        }
    }

    inner class GroupChatCardHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = MineGroupChatCardBinding.bind(itemView)
    }
}
