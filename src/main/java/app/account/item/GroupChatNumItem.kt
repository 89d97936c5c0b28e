/*
 * Binds a group-chat creation entry: its description, a used/total count and a throttled tap that
 * routes to the creation action. Unlike the staggered-grid items, the creator keeps the inflated
 * view's own layout params, and bindHolder neither sizes the item nor sets full-span.
 */
package app.account.item

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.common2.dpToPx
import app.binding2.MineCreateGroupChatBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.GroupChatCreateInfo

class GroupChatNumItem(
    val context: Context,
    var createGroupChatCreateInfo: GroupChatCreateInfo
) : CementModel<GroupChatNumItem.GroupChatHolder>() {

    override fun getLayoutId(): Int = R.layout.item_mine_create_group_chat

    override fun getViewHolderCreator(): ViewHolderCreator<GroupChatHolder> =
        object : ViewHolderCreator<GroupChatHolder> {
            // No layout params are set here, so the item keeps the size defined in the layout.
            override fun create(itemView: View) = GroupChatHolder(itemView)
        }

    inner class GroupChatHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = MineCreateGroupChatBinding.bind(itemView)
    }

    override fun bindHolder(holder: GroupChatHolder) {
        super.bindHolder(holder)
        holder.let { h ->
            with(h.binding) {
                // All padding sides except the bottom are set to 0.
                root.setPadding(0, 0, 0, context.dpToPx(16f))
                tvName.text = createGroupChatCreateInfo.desc
                // The count is always shown. For example, groupChatNumUsed 1 and groupChatNumTotal
                // 3 give "1/3".
                tvCount.text = "${createGroupChatCreateInfo.groupChatNumUsed}/${createGroupChatCreateInfo.groupChatNumTotal}"

                root.setOnClickListener {
                    if (ClickThrottle.isFastClick()) return@setOnClickListener
                    (context as? FragmentActivity)?.let {
                        PageRouter.navigateTo(it, createGroupChatCreateInfo.gotoCreationAction ?: "")
                    }
                }
            }
        }
    }
}
