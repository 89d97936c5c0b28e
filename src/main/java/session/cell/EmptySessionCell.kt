package session.cell

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemSessionEmptyBinding
import com.talvetra.miraimind.R

/**
 * IM 聊天 — 会话列表空状态占位 cell。
 */
class EmptySessionCell : CementModel<EmptySessionCell.EmptySessionHolder>() {

    /**
     * The layout is static: the holder binds ItemSessionEmptyBinding, and no bindHolder() override sets any
     * data.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_session_empty
    }

    override fun getViewHolderCreator(): ViewHolderCreator<EmptySessionHolder> {
        return creator
    }

    /**
     * One creator per cell, built at construction and returned by every getViewHolderCreator() call.
     */
    private val creator = object : ViewHolderCreator<EmptySessionHolder> {
        override fun create(view: View): EmptySessionHolder {
            return EmptySessionHolder(view)
        }
    }

    inner class EmptySessionHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemSessionEmptyBinding.bind(itemView)
    }
}
