/*
 * A list cell with a title, an enable button and a close icon. The list supplies both actions
 * through the two setters, at any time before a tap, because the click handlers read the fields
 * only when tapped.
 */
package session.cell

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.SessionPushPermissionGuideItemBinding
import com.talvetra.miraimind.R

/**
 * IM 聊天 — 会话列表“开启推送权限”引导 cell：开启与关闭交给列表。
 */
class PushPermissionGuideCell : CementModel<PushPermissionGuideCell.PushPermissionGuideHolder>() {

    /**
     * Null until set, so a tap before then does nothing.
     */
    private var enableListener: (() -> Unit)? = null
    private var closeListener: (() -> Unit)? = null

    fun setEnableListener(listener: () -> Unit) {
        enableListener = listener
    }

    fun setCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    override fun getLayoutId(): Int = R.layout.item_session_push_permission_guide

    override fun getViewHolderCreator(): ViewHolderCreator<PushPermissionGuideHolder> = creator

    override fun bindHolder(holder: PushPermissionGuideHolder) {
        super.bindHolder(holder)
        holder.binding.tvBannerTitle.setText(R.string.enable_permissions)
        holder.binding.tvEnable.setText(R.string.Enable)
        // Each bind installs fresh listeners, so a recycled holder always calls this cell's
        // actions.
        holder.binding.tvEnable.setOnClickListener { enableListener?.invoke() }
        holder.binding.ivClose.setOnClickListener { closeListener?.invoke() }
    }

    /**
     * One creator per cell; it makes a holder that binds the layout's views once.
     */
    private val creator = object : ViewHolderCreator<PushPermissionGuideHolder> {
        override fun create(view: View): PushPermissionGuideHolder = PushPermissionGuideHolder(view)
    }

    inner class PushPermissionGuideHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = SessionPushPermissionGuideItemBinding.bind(itemView)
    }
}
