package session.cell

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.SessionNetDisconnectBinding
import com.talvetra.miraimind.R

/**
 * IM 聊天 — 会话列表“网络断开”提示 cell。
 */
class NetDisconnectCell : CementModel<NetDisconnectCell.NetDisconnectHolder>() {
    /**
     * The layout is static: the holder binds SessionNetDisconnectBinding, and no bindHolder() override sets
     * any data.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_session_net_disconnect
    }

    override fun getViewHolderCreator(): ViewHolderCreator<NetDisconnectHolder> {
        return creator
    }

    /**
     * One creator per cell, built at construction and returned by every getViewHolderCreator() call.
     */
    private val creator = object : ViewHolderCreator<NetDisconnectHolder> {
        override fun create(view: View): NetDisconnectHolder {
            return NetDisconnectHolder(view)
        }
    }

    inner class NetDisconnectHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = SessionNetDisconnectBinding.bind(itemView)
    }
}
