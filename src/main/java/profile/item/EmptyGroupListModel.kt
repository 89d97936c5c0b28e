/*
 * Placeholder list item shown when there are no groups. On bind it puts the tip text into the
 * label and loads the icon with Glide, both taken from the optional info given at construction.
 */
package profile.item

import android.content.Context
import android.view.View
import app.binding2.GroupChatListEmptyBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.profile.bean.EmptyGroupInfo

class EmptyGroupListModel(
    val context: Context,
    private var emptyGroupInfo: EmptyGroupInfo?
) : CementModel<EmptyGroupListModel.EmptyGroupViewHolder>() {

    private val viewHolderFactory = object : ViewHolderCreator<EmptyGroupViewHolder> {
        override fun create(view: View) = EmptyGroupViewHolder(view)
    }

    override fun bindHolder(holder: EmptyGroupViewHolder) {
        super.bindHolder(holder)
        // If the info or its text field is null, the label is set to null and shows no text.
        holder.binding.tvTips.text = emptyGroupInfo?.noGroupText
        // Glide ties the request to the view's host lifecycle, and loading into the same view
        // again replaces any request left over from an earlier bind.
        Glide.with(holder.binding.icon).load(emptyGroupInfo?.noGroupIcon).into(holder.binding.icon)
    }

    override fun getLayoutId(): Int = R.layout.item_group_chat_list_empty

    override fun getViewHolderCreator(): ViewHolderCreator<EmptyGroupViewHolder> {
        return viewHolderFactory
    }

    inner class EmptyGroupViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: GroupChatListEmptyBinding = GroupChatListEmptyBinding.bind(itemView)
    }
}
