/*
 * Shows one novel-character session in the chat list and decides when the list can keep an
 * existing row. The last-message time is rendered once into time at construction;
 * areContentsTheSame compares it along with session equality, and bindHolder shows it without
 * recomputing it. bindHolder fills the avatar, name, time, content and label, wires a tap to
 * session.gotoUrl and a long press to config.showSessionMenu, and styles sticky sessions. The cell
 * id comes from BaseSessionCell as the hash of the session key.
 */
package session.cell

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.binding2.ItemSessionNovelBinding
import app.diagnostics.AppContextHolder
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import session.Session
import session.callback.SessionActionCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * IM 聊天 — 会话列表“小说角色”卡片 cell。
 *
 * 使用 [ItemSessionNovelBinding]，支持置顶态视觉 + 标签行。
 */
internal class NovelSessionCell(
    val session: Session,
    val config: SessionActionCallback
) : BaseSessionCell<NovelSessionCell.NovelSessionHolder>(session) {

    /** 构造期渲染期望的时间文案，用于复用判定。 */
    private val time: String = formatTime(session)

    /** 同一天显示 "HH:mm"，否则显示 "MM-dd"；时间为 0 时返回空串。 */
    private fun formatTime(targetSession: Session): String {
        if (targetSession.lastMsgTime == 0L) return ""
        val timestamp = targetSession.lastMsgTime

        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)

        val otherCalendar = Calendar.getInstance().apply { setTimeInMillis(timestamp) }
        val otherYear = otherCalendar.get(Calendar.YEAR)
        val otherDay = otherCalendar.get(Calendar.DAY_OF_YEAR)


        return if (currentYear == otherYear && currentDay == otherDay) {
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))
        } else {
            SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(timestamp))
        }
    }

    /**
     * [Session] 相等且构造期渲染出的 [time] 相同时视为同一 cell。
     */
    override fun areContentsTheSame(item: CementModel<*>): Boolean {
        // A new cell built after midnight renders an earlier-day time as "MM-dd" instead of
        // "HH:mm", so it reports different contents from the old cell even when the session is
        // equal.
        if (item is NovelSessionCell && item.session == session && item.time == time) {
            return true
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.item_session_novel
    }

    override fun getViewHolderCreator(): ViewHolderCreator<NovelSessionHolder> {
        return creator
    }

    private val creator = object : ViewHolderCreator<NovelSessionHolder> {
        override fun create(view: View): NovelSessionHolder {
            return NovelSessionHolder(view)
        }
    }

    override fun bindHolder(holder: NovelSessionHolder) {
        super.bindHolder(holder)
        Glide.with(holder.binding.ivAvatar.context).load(session.avatarUrl)
            .into(holder.binding.ivAvatar)
        holder.binding.tvName.text = session.sessionName
        // Shows the string computed at construction, so binding the same cell later does not
        // update it.
        holder.binding.tvTime.text = time
        holder.binding.tvContent.text = session.lastMessageText

        // Both branches set visibility because holder views are reused; an empty label hides the
        // label view.
        if (session.label.length > 0) {
            holder.binding.tvLabel.visibility = View.VISIBLE
            holder.binding.tvLabel.text = session.label
        } else {
            holder.binding.tvLabel.visibility = View.GONE
        }

        holder.itemView.setOnClickListener { view ->
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // An empty gotoUrl makes the tap do nothing.
            if (session.gotoUrl.length > 0) {
                PageRouter.navigateTo(holder.itemView.context, session.gotoUrl)
            }
        }
        holder.itemView.setOnLongClickListener { view ->
            config.showSessionMenu(session.chatType, session, null)
            // Returning true consumes the long press, so the tap listener does not fire as well.
            true
        }

        //置顶，会话item背景区分
        val layoutParams: ViewGroup.LayoutParams = holder.binding.llContainer.layoutParams
        // The cast requires llContainer to sit in a FrameLayout; any other parent makes it throw
        // ClassCastException.
        val flParams = layoutParams as FrameLayout.LayoutParams
        // Both branches set the color and the margin, so a reused view does not keep the sticky
        // look: sticky gives #F8F8F8 and a 15 dp bottom margin, otherwise #FFFFFF and 0.
        if (session.sticky) {
            holder.binding.flRoot.setBackgroundColor(Color.parseColor("#F8F8F8"))
            flParams.bottomMargin =
                UiUtils.dpToPx(AppContextHolder.get(), 15f)
        } else {
            flParams.bottomMargin = UiUtils.dpToPx(AppContextHolder.get(), 0f)
            holder.binding.flRoot.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        // The margin was changed on the params object, and setting the params back on the view
        // applies the new margin to the layout.
        holder.binding.llContainer.setLayoutParams(flParams)
    }

    inner class NovelSessionHolder(itemView: View) :
        ItemViewHolder(itemView) {
        val binding = ItemSessionNovelBinding.bind(itemView)
    }

}
