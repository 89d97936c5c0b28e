/*
 * Shows a call record message: after the base avatar binding it picks one of four call icons from
 * direction and call type, then sets the message text. isCompact is passed to the base as
 * hideAvatar, so compact rows hide the avatar.
 */
package app.chat.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dd.base.im.event.MessageChatBean
import com.talvetra.miraimind.R
import message.adapter.MessageChatAdapter.ChatCallBack

class CallChatViewHolder(
    rootView: View,
    context: Context,
    isSelf: Boolean,
    listener: ChatCallBack?,
    var isCompact: Boolean = false
) : BaseChatViewHolder(rootView, context, isSelf, listener, isCompact) {
    var messageView: TextView? = rootView.findViewById(R.id.normal_chat_msg)
    var callIconView: ImageView? = rootView.findViewById(R.id.hang_pic)
    var messageRootView: View? = rootView.findViewById(R.id.normal_chat_msg_root)

    override fun bind(data: MessageChatBean) {
        super.bind(data)
        // Non-self rows use the white video or voice icon; self rows use the black video icon or
        // the plain voice icon. For example, a received video call gets icon_video_white.
        if (!isSelf) {
            if (data.isVideo) {
                callIconView?.setImageResource(R.mipmap.icon_video_white)
            } else {
                callIconView?.setImageResource(R.mipmap.icon_voice_white)
            }
        } else {
            if (data.isVideo) {
                callIconView?.setImageResource(R.mipmap.icon_video_black)
            } else {
                callIconView?.setImageResource(R.mipmap.icon_voice)
            }
        }
        messageView?.setText(data.msg)
    }
}
