/*
 * Shows one group member as a row: the avatar is loaded with Glide, and a listener stops a GIF
 * avatar from animating. A paid badge appears only for paid members that have a badge icon. The
 * whole row is dimmed unless the member's character level is "1".
 */
package app.message.item

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.GroupMemberSpeakItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.group.GroupMember

class GroupMemberSpeakItemModel(val member: GroupMember) :
    CementModel<GroupMemberSpeakItemModel.GroupMemberViewHolder>() {
    /**
     * Built once per model and returned on every getViewHolderCreator call.
     */
    private val holderFactory: ViewHolderCreator<GroupMemberViewHolder> =
        object : ViewHolderCreator<GroupMemberViewHolder> {
            override fun create(view: View): GroupMemberViewHolder {
                return GroupMemberViewHolder(view)
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.item_group_member_speak
    }

    override fun getViewHolderCreator(): ViewHolderCreator<GroupMemberViewHolder> {
        return holderFactory
    }

    override fun bindHolder(holder: GroupMemberViewHolder) {
        super.bindHolder(holder)
        Glide.with(holder.binding.avatar).load(member.botAvatar)
            .listener(GroupMemberAvatarLoadListener(holder))
            .into(holder.binding.avatar)
        // Needs both paid == "1" and a non-empty icon URL; paid "1" with an empty icon still hides
        // the badge.
        if (member.paid == "1" && !TextUtils.isEmpty(member.groupPaidBotAvatarIcon)) {
            holder.binding.paid.visibility = View.VISIBLE
            Glide.with(holder.binding.paid).load(member.groupPaidBotAvatarIcon)
                .into(holder.binding.paid)

        } else {
            holder.binding.paid.visibility = View.GONE
        }
        // Character level "1" draws at full opacity; any other value, null included, draws at 0.4.
        holder.binding.root.alpha = if (member.characterLevel == "1") 1.0f else 0.4f
    }

    override fun onUnbind(holder: GroupMemberViewHolder) {
        super.onUnbind(holder)
    }

    /**
     * An inner class, so each holder keeps a reference to the model that created it.
     */
    inner class GroupMemberViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: GroupMemberSpeakItemBinding = GroupMemberSpeakItemBinding.bind(itemView)
    }


    /**
     * Bound to a single holder so that it can set the loaded drawable on that holder's avatar view
     * directly.
     */
    class GroupMemberAvatarLoadListener(private val holder: GroupMemberViewHolder) :
        RequestListener<Drawable?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide handle the failure in its normal way.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // A GIF is stopped before display, so the avatar stays still.
            if (resource is GifDrawable) {
                resource.stop()
            }
            holder.binding.avatar.setImageDrawable(resource)
            // Returning true tells Glide this listener has handled the drawable, so Glide does not
            // set it on the target itself.
            return true
        }
    }
}
