/*
 * Renders a bot's intro card: a title over a vertical run of prologue segments, each inflated from
 * a layout picked by its segment type. bindHolder sets the title, clears the segment container,
 * then walks the segments in list order and hands each one to one of three add methods. Each add
 * method inflates its own row binding against the container, fills the text through
 * StringUtils.colorText with a fixed color per row kind, and appends the row. Only bot rows read
 * the roles list, to find an avatar.
 */
package profile.item

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.util3.StringUtils
import app.binding2.BotInfoIntroBinding
import app.binding2.BotInfoIntroBinding2
import app.binding2.ItemBotInfoIntroNarrationBinding
import app.binding2.ItemBotInfoIntroUserBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.message.IntroMessageSegmentType
import com.talvetra.miraimind.user.PrologueSegment
import com.talvetra.miraimind.user.RoleInfo

class BotInfoIntroModel(
    private val title: String,
    private val segments: List<PrologueSegment>,
    private val roles: List<RoleInfo>?,
) : CementModel<BotInfoIntroModel.BotInfoIntroHolder>() {
    override fun getLayoutId(): Int = R.layout.item_bot_info_intro

    override fun getViewHolderCreator(): ViewHolderCreator<BotInfoIntroHolder> =
        object : ViewHolderCreator<BotInfoIntroHolder> {
            override fun create(view: View): BotInfoIntroHolder {
                return BotInfoIntroHolder(view)
            }
        }

    override fun bindHolder(holder: BotInfoIntroHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvTitle.text = title
        // Rows from an earlier bind of this holder are removed first; without this, a rebound
        // holder would show its old segments followed by the new ones.
        binding.llSegmentContainer.removeAllViews()
        segments.forEach {
            // Only BOT and USER get their own rows; any other result from findBySegType falls
            // through to the narration row.
            when(IntroMessageSegmentType.findBySegType(it.segType)) {
                IntroMessageSegmentType.BOT -> addBotSegment(holder, it)
                IntroMessageSegmentType.USER -> addUserSegment(holder, it)
                else -> addOtherSegment(holder, it)
            }
        }
    }

    fun addBotSegment(holder: BotInfoIntroHolder, segment: PrologueSegment) {
        val layoutInflater = LayoutInflater.from(holder.itemView.context)
        val item = BotInfoIntroBinding2.inflate(layoutInflater, holder.binding.llSegmentContainer, false)
        // Avatar is null when roles is null or no role has this segment's roleId; Glide then gets
        // a null model, and the placeholder set below fills the image.
        val avatar = roles?.find { it.roleId == segment.roleId }?.avatar
        val name = segment.roleName ?: ""
        item.tvName.text = name
        // A missing or empty roleName hides the name view instead of leaving a blank line above
        // the content.
        item.tvName.visibility = if (name.isNotEmpty()) View.VISIBLE else View.GONE
        item.tvContent.text = StringUtils.colorText(segment.content ?: "", Color.parseColor("#99000000"))
        Glide.with(item.ivAvatar)
            .load(avatar)
            .placeholder(R.drawable.icon_avatar_circle_placeholder)
            .into(item.ivAvatar)
        holder.binding.llSegmentContainer.addView(item.root)
    }

    fun addUserSegment(holder: BotInfoIntroHolder, segment: PrologueSegment) {
        val item = ItemBotInfoIntroUserBinding.inflate(LayoutInflater.from(holder.itemView.context),
            holder.binding.llSegmentContainer,
            false)
        item.tvContent.text = StringUtils.colorText(segment.content ?: "", Color.parseColor("#99FFFFFF"))

        holder.binding.llSegmentContainer.addView(item.root)
    }

    fun addOtherSegment(holder: BotInfoIntroHolder, segment: PrologueSegment) {
        val item = ItemBotInfoIntroNarrationBinding.inflate(LayoutInflater.from(holder.itemView.context),
            holder.binding.llSegmentContainer,
            false)
        item.tvContent.text = StringUtils.colorText(segment.content ?: "", Color.parseColor("#80FFFFFF"))
        holder.binding.llSegmentContainer.addView(item.root)
    }

    inner class BotInfoIntroHolder(itemView: View): ItemViewHolder(itemView) {
        val binding = BotInfoIntroBinding.bind(itemView)
    }
}
