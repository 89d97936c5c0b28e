/*
 * Base list-row model for chat messages. bind either takes a share-selection path or a normal
 * path, then passes content to subclass hooks run inside runSafely, so a throwing subclass is
 * logged and reported instead of crashing the list. Sender avatar and name come from ChatUserCache
 * through a callback registered under the model's hash code and removed in onUnbind. The result is
 * kept in friendUserInfo for later binds. Subclasses supply the layout and a BaseViewHolder, and
 * each nullable view getter is skipped when it returns null. Timestamp headers are formatted by
 * how far back the message time lies.
 */
package message.item

import android.app.Activity
import android.content.ContextWrapper
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.message.getStatusText
import app.chat.message.BaseItem
import app.binding2.MessagesItemDateHeaderBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import com.bumptech.glide.Glide
import com.galravan.mdlog.MDLog
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.group.ChatUserCache
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.RoleInfo
import com.mm.rifle.Rifle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class BaseMessageItemModel<VH : BaseMessageItemModel.BaseViewHolder>(var message: BaseMessage) :
    CementModel<VH>() {
    /**
     * Set only by the ChatUserCache callback in prepareSender. While it is null, bindSenderInfo
     * does nothing and each prepareSender requests the info again.
     */
    var friendUserInfo: FriendUserInfo? = null
        private set

    /**
     * When true, each bindSenderInfo that finds user info ends by calling onRefreshed.
     */
    var isRefreshOnBindEnabled : Boolean = false


    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: ItemViewHolder) {
        super.bind(holder)
        // The cast is checked at runtime only against the BaseViewHolder bound, so the adapter
        // must really supply this model's VH or a later subclass call fails.
        holder as VH

        // Sender info binds before either path, so avatar visibility is set for share rows and
        // normal rows alike.
        prepareSender(holder)

        // Share messages hide the timestamp and bind through onBindExtra. The selection icon's
        // visibility and image follow the BaseItem share flags.
        if (message is BaseItem && (message as BaseItem).isShareMsg) {
            holder.getTimestampHeaderView()?.root?.visibility = View.GONE
            holder.getSelectView()?.apply {
                visibility = if ((message as BaseItem).isShowSelectView) View.VISIBLE else View.GONE
                setImageResource(
                    if ((message as BaseItem).isShareSelected)
                        R.drawable.ic_chat_share_select
                    else
                        R.drawable.ic_chat_share_unselect
                )
            }
            runSafely(holder, "initShareView") {
                onBindExtra(holder)
            }
        } else {
            holder.getTimestampHeaderView()?.let { bindTimestamp(message, it) }
            // The status icon shows only when the status field equals 3.
            holder.getStatusView()?.visibility = if (message.status == 3) View.VISIBLE else View.GONE
            // Text size is applied after content so it overrides what onBindContent set. A throw
            // in onBindContent skips it.
            runSafely(holder, "initView") {
                onBindContent(holder)
                applyTextSize(holder)
            }
        }
    }

    open fun onBindExtra(holder: VH) = Unit

    /** Models that bind in [bindHolder] themselves leave this empty. */
    open fun onBindContent(holder: VH) = Unit

    open fun onRefreshed() = Unit

    /** Rows with text set its size from the large-text setting here, after the content binds. */
    open fun applyTextSize(holder: VH) = Unit

    open fun setActionCallbacks(onRetry: (() -> Unit)?, onLongClick: (() -> Unit)?) = Unit

    open fun onProfileUpdated(profile: BotProfileSnapshot) = Unit

    fun isStreaming(): Boolean =
        message.getStatusText() == ChatStreamStatusEnum.STREAMING.status || hasStreamingOverride()

    open fun isReadOnly(): Boolean = false

    open fun isSelectable(): Boolean = false

    open fun isCopyable(): Boolean = false

    open fun acceptsSnapshot(snapshot: BaseMessage): Boolean = false

    open fun acceptsIncoming(incoming: BaseMessage): Boolean = false

    open fun acceptsCandidate(candidate: BaseMessage): Boolean = false

    open fun hasStreamingOverride(): Boolean = false

    /**
     * Dropping the sender callback keeps a recycled row from receiving user info meant for this
     * model.
     */
    override fun onUnbind(holder: VH) {
        super.onUnbind(holder)
        ChatUserCache.removeCallback(identityKey())
    }

    // Key under which this model registers its user-info callback
    private fun identityKey(): String = hashCode().toString()

    /**
     * Avatar visibility follows showUserInfo even for holders without user info, which return
     * right after it. The callback is registered before loadUserInfo, under the same key passed to
     * it, so it is in place before any result arrives. The callback captures this holder, so
     * onUnbind must remove it before the holder is reused.
     */
    fun prepareSender(holder: VH) {
        holder.getAvatarView()?.visibility = if (message.showUserInfo) View.VISIBLE else View.GONE
        if (!holder.hasUserInfo()) {
            return
        }
        if (friendUserInfo == null) {
            ChatUserCache.registerCallback(identityKey()) { userInfo ->
                friendUserInfo = userInfo
                bindSenderInfo(holder)
            }
            ChatUserCache.loadUserInfo(message.from, message.sceneId, identityKey())
        } else {
            bindSenderInfo(holder)
        }
    }

    fun bindSenderInfo(holder: VH) {
        val info = friendUserInfo ?: return
        holder.getAvatarView()?.let { avatarView ->
            val context = avatarView.context ?: return@let
            if (!message.showUserInfo) {
                return@let
            }
            // A role_id in the extras selects that role's avatar from allRoleList. An empty or
            // missing id, or no matching role, falls back to the user's own avatar.
            val roleId = message.extra["role_id"] as String?
            val avatar = if (roleId.isNullOrEmpty()) {
                info.avatar
            } else {
                info.allRoleList.firstOrNull { it.roleId == roleId }?.avatar ?: info.avatar
            }
            // Glide loads only into a view whose Activity, whether direct or the base of a
            // wrapper, is not destroyed.
            if (context is Activity && !context.isDestroyed) {
                Glide.with(avatarView).load(avatar).into(avatarView)
            }
            if (context is ContextWrapper) {
                val baseContext = context.baseContext
                if (baseContext is Activity && !baseContext.isDestroyed) {
                    Glide.with(avatarView).load(avatar).into(avatarView)
                }
            }
        }
        holder.getBotNameView()?.let { botNameView ->
            if (botNameView.context == null) {
                return@let
            }
            if (message.showUserInfo) {
                botNameView.text = info.botName
                botNameView.visibility = View.VISIBLE
            } else {
                botNameView.visibility = View.GONE
            }
        }
        if (isRefreshOnBindEnabled) {
            onRefreshed()
        }
    }

    /**
     * Catches every Throwable from block. The failure is logged with message and view identifiers
     * and reported through Rifle while the list keeps drawing, though the row may stay partly
     * bound.
     */
    fun runSafely(holder: VH, stage: String, block: () -> Unit) {
        try {
            block()
        } catch (throwable: Throwable) {
            val context =
                "message_bind_failure stage=$stage model=${javaClass.name} msgId=${message.id} " +
                        "chatWith=${message.chatWith} sceneId=${message.sceneId} " +
                        "itemView=${holder.itemView.javaClass.name} holder=${holder.javaClass.name}"
            MDLog.e(TAG, context)
            MDLog.printErrStackTrace(TAG, throwable)
            Rifle.reportException(RuntimeException(context, throwable))
        }
    }

    /**
     * Picks the format by age: time only for today, month, day and time within the current year,
     * and the full date with year otherwise. The header background is rebuilt on each bind from
     * the theme's chat date color.
     */
    fun bindTimestamp(message: BaseMessage, header: MessagesItemDateHeaderBinding) {
        if (message.showTimeStamp) {
            header.root.visibility = View.VISIBLE
            with(header.root) {
                val backgroundColor = ThemeViews.resolveColorAttr(context, com.example.baselibrary.R.attr.colorChatDateBg)
                header.time.background = ThemeViews.createRoundedBackground(backgroundColor, 14f)
                header.time.text = when {
                    isToday(message.time) ->
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.time)
                    isSameYear(message.time) ->
                        SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(message.time)
                    else ->
                        SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(message.time)
                }
            }
        } else {
            header.root.visibility = View.GONE
        }
    }

    fun isToday(time: Long): Boolean = DateUtils.isToday(time)

    /**
     * Compares year and day-of-year against a calendar moved back one day from now.
     */
    fun isYesterday(date: Date): Boolean {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val current = Calendar.getInstance().apply { time = date }
        return yesterday.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Counts as the same week when both WEEK_OF_YEAR and YEAR match the default calendar's values
     * for now.
     */
    fun isSameWeek(date: Date): Boolean {
        val current = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance().apply { time = Date() }
        return current.get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR) &&
                current.get(Calendar.YEAR) == today.get(Calendar.YEAR)
    }

    /**
     * Compares the four-digit year strings of the given time and of now.
     */
    fun isSameYear(time: Long): Boolean {
        val current = Calendar.getInstance().apply { timeInMillis = time }
        val currentYear = SimpleDateFormat("yyyy").format(Calendar.getInstance().time)
        val date = SimpleDateFormat("yyyy").format(current.time)
        return date == currentYear
    }

    /**
     * bind skips each nullable view that returns null, while getContentView must always return a
     * view. hasUserInfo defaults to false, which stops prepareSender before any user lookup.
     */
    abstract class BaseViewHolder(itemView: View) : ItemViewHolder(itemView) {
        abstract fun getAvatarView(): ImageView?
        open fun getBotNameView(): TextView? = null
        abstract fun getContentView(): View
        abstract fun getSelectView(): ImageView?
        abstract fun getTimestampHeaderView(): MessagesItemDateHeaderBinding?
        abstract fun getStatusView(): ImageView?
        open fun hasUserInfo(): Boolean = false
    }

    companion object {
        private const val TAG = "BaseMessageItemModel"
    }
}
