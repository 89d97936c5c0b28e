/*
 * Shows a system notice row. `bind` maps the bean's `errorCode` to a string resource in the single
 * text view, and for code 200002 it also asks the listener to scroll to the bottom. Codes other
 * than the four handled leave the text as it was, so a reused holder keeps its earlier notice.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dd.base.im.event.MessageChatBean
import com.talvetra.miraimind.R
import app.ui.res.UiUtils
import message.adapter.MessageChatAdapter

class SystemMessageViewHolder(itemView: View, var listener: MessageChatAdapter.ChatCallBack?) : RecyclerView.ViewHolder(itemView) {

    var view: View = itemView

    private var systemMsgText: TextView? = null

    fun bind(data: MessageChatBean) {
        when (data.errorCode) {
            200001 -> systemMsgText?.text = UiUtils.getString(com.example.baselibrary.R.string.pull_black)
            200002 -> {
                listener?.onScrollToBottom()
                systemMsgText?.text = UiUtils.getString(com.example.baselibrary.R.string.not_real)
            }
            200003 -> systemMsgText?.text = UiUtils.getString(com.example.baselibrary.R.string.jianli)
            200004 -> systemMsgText?.text = UiUtils.getString(com.example.baselibrary.R.string.yue_not)
        }
    }

    init {
        systemMsgText = itemView.findViewById(R.id.system_msg)
    }
}
