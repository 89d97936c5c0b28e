/*
 * A conversation row for single chats (chatType 1) and group chats. It reads the live session when
 * binding but compares a snapshot taken at construction, so the list can tell when a row must be
 * redrawn. When friend or group data is missing, it asks the callback to load it and binds the
 * same holder again afterwards. A tap opens the chat and a long press opens the session menu.
 */
package session.cell

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.binding2.SessionSingleBinding
import app.chat.message.ChatTextMessage
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import session.Session
import session.callback.SessionActionCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * IM 聊天 — 会话列表单聊 / 群聊 cell：头像、名称、最后一条消息、时间与未读数；
 * 点击进入聊天，长按打开会话菜单，缺少好友或群信息时请列表补全。
 */
class SingleSessionCell(
    val session: Session,
    private val callback: SessionActionCallback
) : BaseSessionCell<SingleSessionCell.SingleSessionHolder>(session) {

    /** What the row shows, taken when the cell is built: the list's session object changes in place. */
    private val shown = session.copy()

    /**
     * Beyond equal snapshots, friendUser and groupInfoBean must also be the very same objects, so
     * a newly loaded friend or group object makes the row differ even if it equals the old one.
     */
    override fun areContentsTheSame(item: CementModel<*>): Boolean =
        item is SingleSessionCell && item.shown == shown && item.shown.friendUser === shown.friendUser &&
            item.shown.groupInfoBean === shown.groupInfoBean

    override fun getLayoutId(): Int = R.layout.item_session_single

    override fun getViewHolderCreator(): ViewHolderCreator<SingleSessionHolder> = creator

    override fun bindHolder(holder: SingleSessionHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        val friend = session.friendUser
        val group = session.groupInfoBean
        // chatType 1 needs a friend and any other type needs a group. When that data is missing,
        // the callback fills the session and then rebinds this holder, while the rest of this bind
        // still runs now with the data at hand.
        if (session.chatType == 1 && friend == null || session.chatType != 1 && group == null) {
            callback.onSessionOperation(session) { bindHolder(holder) }
        }
        // Name order for a single chat is alias, then bot name; a group uses its group name.
        // sessionName is used when all of these are empty.
        val name = if (session.chatType == 1) friend?.aliasName.orEmpty().ifEmpty { friend?.botName.orEmpty() }
        else group?.groupName.orEmpty()
        binding.tvName.text = name.ifEmpty { session.sessionName }
        // The stored preview text comes first; otherwise the content of a text last message is
        // shown, or nothing.
        binding.tvContent.text = session.lastMessageText.ifEmpty { (session.lastMsg as? ChatTextMessage)?.content.orEmpty() }
        binding.tvTime.text = formatTime(session.lastMsgTime)
        binding.tvUnreadCount.visibility = if (session.unreadCount > 0) View.VISIBLE else View.GONE
        // Example: 5 shows "5", 120 shows "99+", and 0 hides the badge.
        binding.tvUnreadCount.text = if (session.unreadCount > 99) "99+" else session.unreadCount.toString()
        val groupMembers = group?.groupMembers
        // A group with members shows the composite group avatar. Anything else, including a group
        // without members, shows the single image view.
        binding.groupAvatar.visibility = if (groupMembers.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ivAvatar.visibility = if (groupMembers.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (groupMembers.isNullOrEmpty()) {
            Glide.with(binding.ivAvatar).load(friend?.avatar ?: session.avatarUrl).into(binding.ivAvatar)
        } else {
            binding.groupAvatar.bindMembers(groupMembers, "session")
        }
        holder.itemView.setOnClickListener {
            // Taps that ClickThrottle treats as too fast are dropped.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            openChat(it)
        }
        holder.itemView.setOnLongClickListener {
            callback.showSessionMenu(session.chatType, session, null)
            true
        }
    }

    private fun openChat(view: View) {
        // A stored gotoUrl takes priority over the built-in chat pages.
        if (session.gotoUrl.isNotEmpty()) {
            PageRouter.navigateTo(view.context, session.gotoUrl)
        } else if (session.chatType == 1) {
            PageRouter.openPage(view.context, "ChatDetailPage",
                mapOf("botId" to session.chatWith, "sceneId" to session.sceneId, "source" to "session"))
        } else {
            PageRouter.openPage(view.context, "GroupChatDetailPage",
                mapOf("groupId" to session.chatWith, "sceneId" to session.sceneId, "source" to "session"))
        }
    }

    /** 同一天显示 "HH:mm"，否则显示 "MM-dd"；时间为 0 时返回空串。 */
    private fun formatTime(time: Long): String {
        if (time == 0L) return ""
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        // The year is compared as well as the day of year, so the same calendar day in an earlier
        // year shows month and day.
        val sameDay = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
        return SimpleDateFormat(if (sameDay) "HH:mm" else "MM-dd", Locale.getDefault()).format(Date(time))
    }

    private val creator = object : ViewHolderCreator<SingleSessionHolder> {
        override fun create(view: View): SingleSessionHolder = SingleSessionHolder(view)
    }

    inner class SingleSessionHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = SessionSingleBinding.bind(itemView)
    }
}
