/*
 * Shows the system-notice entry of the session list. updateNotice stores a NoticeInfoBean, and
 * bindHolder reads it to fill the description, the time and the unread badge, then sets a tap
 * handler that opens the notifications page. updateNotice only assigns the field, so a new bean
 * shows on screen only after the next bind.
 */
package session.cell

import android.text.TextUtils
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.SessionNoticeBinding
import chat.webjump.MkPageNavigator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bean.NoticeInfoBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * IM 聊天 — 会话列表“系统通知”入口 cell。
 *
 * 展示通知摘要、时间与未读角标。
 */
class NoticeDisconnectCell() : CementModel<NoticeDisconnectCell.NoticeDisconnectHolder>() {
    /**
     * Null until updateNotice is called. While it is null, bindHolder() leaves every view as it was.
     */
    var notice: NoticeInfoBean? = null
    override fun getLayoutId(): Int {
        return R.layout.item_session_notice_disconnect
    }

    override fun getViewHolderCreator(): ViewHolderCreator<NoticeDisconnectHolder> {
        return creator
    }

    override fun bindHolder(holder: NoticeDisconnectHolder) {
        super.bindHolder(holder)
        if (notice != null){
            var unreadCount = notice?.unReadCount ?: 0
            // The badge is hidden first, so a reused view that showed a count earlier stays hidden
            // when the count is 0 or less.
            holder.binding.unreadCount.visibility = View.GONE
            // TextUtils.isEmpty is true for both null and "", so either one shows the
            // No_notification_yet text.
            if (TextUtils.isEmpty(notice?.text)) {
                holder.binding.descriptionText.text = UiUtils.getString(R.string.No_notification_yet)
            } else {
                holder.binding.descriptionText.text = notice?.text
            }
            holder.binding.timeText.text = formatTime(notice?.notifyTime ?: 0)
            if (unreadCount > 0) {
                holder.binding.unreadCount.visibility = View.VISIBLE
                // Counts above 99 are capped: 150 shows "99+", 7 shows "7".
                holder.binding.unreadCount.text = if (unreadCount > 99) "99+" else unreadCount.toString()
            }
        }
        // A tap opens the notifications page on the first kind, in the bean's order, that has unread notices.
        holder.itemView.setOnClickListener { view ->
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val unread = listOf(notice?.creationUnread, notice?.followingUnread, notice?.commentUnread, notice?.notificationUnread)
            // indexOfFirst gives -1 when no kind has unread notices, or when notice is null, and
            // coerceAtLeast turns that into 0; with creationUnread 0 and followingUnread 3 the
            // index is 1.
            MkPageNavigator.openNotifications(view.context, unread.indexOfFirst { (it ?: 0) > 0 }.coerceAtLeast(0))
        }
    }

    /**
     * 同一天显示 "HH:mm"，否则显示 "MM-dd"；时间为 0 时返回空串
     */
    private fun formatTime(timeMillis: Long):String {
        if (timeMillis == 0L) {
            return ""
        }
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)

        val otherCalendar = Calendar.getInstance()
        otherCalendar.timeInMillis = timeMillis
        val otherYear = otherCalendar.get(Calendar.YEAR)
        val otherDay = otherCalendar.get(Calendar.DAY_OF_YEAR)

        // Year and day-of-year are compared in the default time zone. A time from today shows as
        // "HH:mm", while anything from an earlier day, or the same day of another year, shows
        // "MM-dd" with no year.
        return if (currentYear == otherYear && currentDay == otherDay) {
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMillis))
        } else {
            SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(timeMillis))
        }
    }

    fun updateNotice(notice: NoticeInfoBean?) {
        this.notice = notice
    }

    private val creator = object : ViewHolderCreator<NoticeDisconnectHolder> {
        override fun create(view: View): NoticeDisconnectHolder {
            return NoticeDisconnectHolder(view)
        }
    }

    inner class NoticeDisconnectHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = SessionNoticeBinding.bind(itemView)
    }
}
