/*
 * Binds a relationships card: a title followed by one inflated role card per entry in roleList,
 * each with a rounded avatar, a name and a stack of title and description text views built in
 * code. bindHolder drives the loop and decides which roles end in a divider. bindRoleItem fills a
 * card and passes that flag to addInfoViews for the last info entry only. Tapping an avatar opens
 * RoleImagePreviewActivity with the role's info plus its name. hasRole lets callers check whether
 * a role id is among the shown roles.
 */
package profile.item

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.bean.BotInfoRoleInfoItem
import com.talvetra.miraimind.multiimage.bean.BotInfoRoleItem
import com.talvetra.miraimind.profile.RoleImagePreviewActivity

import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.BotInfoRoleCardBinding
import app.binding2.ItemBotInfoRelationshipsBinding
import app.common2.orDefault
import app.common2.setSafeClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util3.DensityUtils
import app.util7.ResourceUtils

class BotInfoRelationshipsCementModel(
    private val title: String,
    val roleList: List<BotInfoRoleItem>
) : CementModel<BotInfoRelationshipsCementModel.RelationshipsHolder>() {

    override fun getLayoutId(): Int = R.layout.item_bot_info_relationships

    override fun getViewHolderCreator() = object : ViewHolderCreator<RelationshipsHolder> {
        override fun create(itemView: View): RelationshipsHolder {
            return RelationshipsHolder(itemView)
        }
    }

    override fun bindHolder(holder: RelationshipsHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvTitle.text = title

        // Holders are reused, so old role cards are cleared before new ones are inflated for this
        // bind.
        binding.llRoleContainer.removeAllViews()

        roleList.forEachIndexed { index, role ->
            val roleBinding = BotInfoRoleCardBinding.inflate(
                LayoutInflater.from(holder.itemView.context),
                binding.llRoleContainer,
                false
            )
            
            val lastRoleIndex = roleList.lastIndex
            // Every role but the last ends in a divider. Example: three roles give dividers on
            // roles 0 and 1 only; a single role never gets one.
            val isRoleDivider = index != lastRoleIndex && roleList.size > 1
            bindRoleItem(roleBinding, role, isRoleDivider)
            binding.llRoleContainer.addView(roleBinding.root)
        }
    }

    private fun bindRoleItem(binding: BotInfoRoleCardBinding, role: BotInfoRoleItem, isRoleDivider: Boolean = false) {
        binding.roleAvatar.setSafeClickListener {
            openRolePreview(binding, role)
        }
        binding.roleName.text = role.name ?: ""

        Glide.with(binding.roleAvatar.context)
            .load(role.avatar)
            .transform(RoundedCorners(DensityUtils.dpToPx(12)))
            .placeholder(R.drawable.bot_squre_role_avatar_placeholder)
            .into(binding.roleAvatar)

        binding.infoContainer.removeAllViews()
        
        val infoList = role.infoList.orEmpty()
        infoList.forEachIndexed { index, info ->
            if (info.title.isNullOrEmpty() && info.desc.isNullOrEmpty()) return@forEachIndexed
            
            // The divider is tied to the last index of infoList, not the last shown entry, so if
            // that entry is skipped as empty, or infoList is empty, the role shows no divider.
            val isInfoDivider = isRoleDivider && index == infoList.lastIndex
            addInfoViews(binding.infoContainer, info.title, info.desc, isInfoDivider)
        }
    }

    private fun openRolePreview(binding: BotInfoRoleCardBinding, role: BotInfoRoleItem) {
        val context = binding.roleAvatar.context
        val avatar = role.avatar.orDefault()
        // 角色名称作为第一条信息
        val infoList = role.infoList.orEmpty().toMutableList()
        // toMutableList works on a copy, so inserting the name at index 0 leaves role.infoList
        // itself unchanged; a null name is passed through as it is.
        infoList.add(0, BotInfoRoleInfoItem(ResourceUtils.getString(R.string.character_name_label), role.name))

        RoleImagePreviewActivity.start(
            context = context,
            imageUrl = avatar,
            infoList = infoList
        )
    }

    /**
     * Appends up to three views: a bold title with a 10 dp top margin, a description with 4 dp,
     * and a full-width stretched divider with 12 dp; an empty title or desc is skipped on its own.
     */
    private fun addInfoViews(container: LinearLayout, title: String?, desc: String?, isDivider: Boolean = false) {
        val infoContext = container.context
        if (!title.isNullOrEmpty()) {
            val titleView = TextView(infoContext).apply {
                this.text = title
                setTextColor(0x80000000.toInt())
                // Text size is set in pixels, so the sp value is converted first.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(14f))
                paint.isFakeBoldText = true
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = DensityUtils.dpToPx(10) }
            }
            container.addView(titleView)
        }
        if (!desc.isNullOrEmpty()) {
            val descView = TextView(infoContext).apply {
                this.text = desc
                setTextColor(0x80000000.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(14f))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = DensityUtils.dpToPx(4) }
            }
            container.addView(descView)
        }

        if (isDivider) {
            val divider = ImageView(infoContext).apply {
                setImageResource(R.drawable.ic_bot_relation_ship_divider)
                scaleType = ImageView.ScaleType.FIT_XY
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = DensityUtils.dpToPx(12) }
            }
            container.addView(divider)
        }
    }

    inner class RelationshipsHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemBotInfoRelationshipsBinding.bind(itemView)
    }

    /**
     * True when any role in roleList has an equal roleId; always false for an empty list.
     */
    fun hasRole(roleId: String): Boolean {
        return roleList.any { it.roleId == roleId }
    }
}
