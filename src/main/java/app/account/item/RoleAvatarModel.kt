/*
 * Shows a voice role as an avatar with a name and an optional selection highlight. The selected
 * flag lives in the model, read by isSelected and changed by setSelected, and only reaches the
 * views on the next bindHolder, so a change needs the item to be rebound.
 */
package app.account.item

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemRoleAvatarBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.VoiceRoleBean

class RoleAvatarModel(
    val roleBean: VoiceRoleBean,
    private var selected: Boolean = false
) : CementModel<RoleAvatarModel.RoleAvatarHolder>() {

    private val viewCreator = object : ViewHolderCreator<RoleAvatarHolder> {
        override fun create(view: View): RoleAvatarHolder = RoleAvatarHolder(view)
    }

    override fun getLayoutId(): Int = R.layout.item_role_avatar

    override fun getViewHolderCreator(): ViewHolderCreator<RoleAvatarHolder> {
        return viewCreator
    }

    override fun bindHolder(holder: RoleAvatarHolder) {
        super.bindHolder(holder)
        val b = holder.binding
        b.tvName.text = roleBean.roleName
        // Glide shows the circle placeholder until the avatar loads.
        Glide.with(b.ivAvatar.context)
            .load(roleBean.avatar)
            .placeholder(R.drawable.icon_avatar_circle_placeholder)
            .into(b.ivAvatar)

        // The ring and the white view are shown or removed together; GONE also frees their layout
        // space.
        b.viewSelectedRing.visibility = if (selected) View.VISIBLE else View.GONE
        b.vWhite.visibility = if (selected) View.VISIBLE else View.GONE
    }

    fun isSelected(): Boolean = selected

    fun setSelected(isSelected: Boolean) {
        selected = isSelected
    }

    inner class RoleAvatarHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemRoleAvatarBinding.bind(itemView)
    }
}
