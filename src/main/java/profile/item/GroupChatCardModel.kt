/*
 * Builds a group chat card for a staggered grid, showing a name, message and connector counts, and
 * a row of member views; a tap opens the group's gotoUrl through the router. The view holder
 * creator fixes each card's size before the holder is made. bindHolder fills the text, hides each
 * count row whose value is null or empty, and then rebuilds the member row from memberList.
 */
package profile.item

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.MineGroupChatCardBinding
import app.router.RouteBuilderFactory
import app.util7.ResourceUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.GroupChatInfo
import com.talvetra.miraimind.account.bean.GroupChatMember
import ui.groupchat.GroupChatBotView

class GroupChatCardModel(
    val context: Context,
    private val bean: GroupChatInfo
) : CementModel<GroupChatCardModel.GroupChatCardHolder>(){
    override fun getLayoutId(): Int = R.layout.item_mine_group_chat_card

    override fun bindHolder(holder: GroupChatCardHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        val dp12 = UiUtils.dpToPx(context,12f)
        // Only the bottom padding of 12 dp is set; padding on the other sides becomes zero.
        binding.root.setPadding(0,0,0,dp12)

        binding.tvName.text = bean.groupName
        binding.tvChatNum.text = bean.groupChatMsgNum
        binding.tvCreatorNum.text = bean.connectorNum
        binding.creatorNumLl.visibility = if (!bean.connectorNum.isNullOrEmpty()){
            View.VISIBLE
        }else{
            View.GONE
        }
        binding.chatNumLl.visibility = if (!bean.groupChatMsgNum.isNullOrEmpty()){
            View.VISIBLE
        }else{
            View.GONE
        }
        binding.root.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            val router = RouteBuilderFactory.create(bean.gotoUrl,binding.root.context)
            router.open()
        }
        // The holder is marked not recyclable, so the RecyclerView does not reuse this card's view
        // for another position.
        holder.setIsRecyclable(false)
        binding.ivProfileStatus.visibility = View.GONE
        bindMembers(binding,bean.memberList?: emptyList())
    }
    private fun bindMembers(binding: MineGroupChatCardBinding, memberList: List<GroupChatMember>) {
        // Member views are cleared before adding, so a rebind does not duplicate them; a null
        // memberList arrives here as an empty list and leaves the row empty.
        binding.botList.removeAllViews()
        memberList.forEach {
            val  chatBotView = GroupChatBotView(binding.root.context)
            chatBotView.setData(it)
            binding.botList.addView(chatBotView)
            // The cast relies on botList handing out LinearLayout.LayoutParams when the view is
            // added without params. That is why the margin is set after addView and the params
            // object is assigned back to apply it.
            val params = chatBotView.layoutParams as LinearLayout.LayoutParams
            params.marginStart = UiUtils.dpToPx(context,10f)
            chatBotView.layoutParams = params
        }
    }
    override fun getViewHolderCreator(): ViewHolderCreator<GroupChatCardHolder> =
        object : ViewHolderCreator<GroupChatCardHolder> {
            override fun create(view: View): GroupChatCardHolder {
                val Screenwidth: Int =  ResourceUtils.getScreenWidth()
                // Width is the screen width less 20 dp on each side. On a 1080 px screen where 20
                // dp is 60 px, that gives 1080 - 120 = 960 px, and the height is a fixed 144 dp.
                val width: Int = Screenwidth - UiUtils.dpToPx(context, 20f) *2
                val layoutParams = StaggeredGridLayoutManager.LayoutParams(width,UiUtils.dpToPx(context,144f))
                view.layoutParams = layoutParams
                return GroupChatCardHolder(view)
            }
        }

    inner class GroupChatCardHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = MineGroupChatCardBinding.bind(itemView)
    }
}
