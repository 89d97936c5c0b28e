/*
 * Shows a chat footer cell with a looping loading animation and, depending on its constructor
 * arguments, a fixed random avatar, nothing extra, or the bot's avatar and name. The animation
 * starts when the view is attached and stops when it is detached, and currentHolder tracks that
 * window so pause and resume only affect an attached view. The bot profile comes from
 * ChatUserCache through a callback keyed by getCellKey. loadUser registers that callback and
 * onUnbind removes it, and the result is kept in userInfo so later binds can skip the lookup.
 */
package message.item

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.MsgFooterBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.group.ChatUserCache
import com.talvetra.miraimind.user.FriendUserInfo
import app.common2.isActivityAlive
import app.util3.DensityUtils

class MsgFooterCell(val botId: String = "", val sceneId: String = "", private val randomAvatar: Boolean = false) : CementModel<MsgFooterCell.FooterViewHolder>(), Pausable {

    /**
     * Set only between attach and detach; it stays null otherwise, so pause and resume do nothing.
     */
    private var currentHolder: FooterViewHolder? = null
    var userInfo: FriendUserInfo? = null
        private set

    private val holderFactory: ViewHolderCreator<FooterViewHolder> = object : ViewHolderCreator<FooterViewHolder> {
        override fun create(view: View) = FooterViewHolder(view)
    }

    class FooterViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = MsgFooterBinding.bind(itemView)
    }

    override fun onViewAttached(holder: FooterViewHolder) {
        super.onViewAttached(holder)
        currentHolder = holder
        holder.binding.svga.startSVGAAnim("chat_loading.svga", -1)
    }

    override fun bindHolder(holder: FooterViewHolder) {
        super.bindHolder(holder)
        // randomAvatar takes priority over botId. An empty botId hides both the avatar and the
        // name, and any other botId loads that bot's profile.
        if (randomAvatar) {
            holder.binding.flAvatar.visibility = View.VISIBLE
            holder.binding.tvName.visibility = View.GONE
            holder.binding.ivAvatar.setImageResource(R.drawable.ic_random_avatar)

            (holder.binding.flLoading.layoutParams as ConstraintLayout.LayoutParams).apply {
                // goneTopMargin is the top margin ConstraintLayout uses when the view flLoading is
                // constrained to is GONE, here 18dp, because the name is hidden.
                goneTopMargin = DensityUtils.dpToPx(18)
                // The params are assigned back so the layout is requested again with the new
                // margin.
                holder.binding.flLoading.layoutParams = this
            }
        } else if (botId.isEmpty()) {
            holder.binding.flAvatar.visibility = View.GONE
            holder.binding.tvName.visibility = View.GONE

            (holder.binding.flLoading.layoutParams as ConstraintLayout.LayoutParams).apply {
                goneTopMargin = 0
                holder.binding.flLoading.layoutParams = this
            }
        } else {
            loadUser(holder)
            holder.binding.tvName.visibility = View.VISIBLE
            holder.binding.flAvatar.visibility = View.VISIBLE
        }
    }

    override fun onViewDetached(holder: FooterViewHolder) {
        super.onViewDetached(holder)
        holder.binding.svga.stopAnimCompletely()
        currentHolder = null
    }

    override fun getLayoutId() = R.layout.item_msg_footer

    override fun getViewHolderCreator() = holderFactory

    /**
     * The same key is used for registerCallback, loadUserInfo and removeCallback, so they must all
     * return the same value for this cell.
     */
    fun getCellKey() = hashCode().toString()

    private fun loadUser(holder: FooterViewHolder) {
        // Once userInfo is set, a rebind renders straight from it and skips the cache lookup.
        if (userInfo == null) {
            ChatUserCache.registerCallback(
                getCellKey()
            ) {
                // The callback renders into the holder from this bind, and onUnbind removes it so
                // it cannot outlive that binding.
                userInfo = it
                renderHolder(holder)
            }
            ChatUserCache.loadUserInfo(botId, sceneId, getCellKey())
        } else {
            renderHolder(holder)
        }
    }

    private fun renderHolder(holder: FooterViewHolder) {
        val context = holder.binding.ivAvatar.context!!
        // Glide is skipped when the activity is no longer alive, but the name is still set below.
        if (isActivityAlive(context)) {
            Glide.with(holder.binding.ivAvatar)
                .load(userInfo?.avatar)
                .placeholder(R.drawable.ic_default_avatar_1)
                .error(R.drawable.ic_default_avatar_1)
                .into(holder.binding.ivAvatar)
        }
        holder.binding.tvName.text = userInfo?.botName.orEmpty()
    }

    override fun onUnbind(holder: FooterViewHolder) {
        super.onUnbind(holder)
        // This removes the profile callback registered in loadUser for this cell's key.
        ChatUserCache.removeCallback(getCellKey())
    }

    /**
     * Stops the animation while paused; resume restarts it on the same attached holder.
     */
    override fun pause() {
        currentHolder?.binding?.svga?.stopAnimCompletely()
    }

    override fun resume() {
        currentHolder?.binding?.svga?.startSVGAAnim("chat_loading.svga", -1)
    }
}
