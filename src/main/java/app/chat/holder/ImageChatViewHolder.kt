/*
 * Binds an image chat message into a list row. The init block looks up the picture and send-error
 * views once. `bind` first runs the base class's bind, then sets the error icon. It fills the
 * picture either by decoding a local file into a bitmap or by passing the remote `pic` URL to
 * `ImageLoader2`.
 */
package app.chat.holder

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.dd.base.im.event.MessageChatBean
import com.talvetra.miraimind.R
import app.analytics.ImageLoader2
import message.adapter.MessageChatAdapter

class ImageChatViewHolder(itemView: View, isSelf: Boolean, context: Context, listener: MessageChatAdapter.ChatCallBack?, var isExpand: Boolean = false) : BaseChatViewHolder(itemView, context, isSelf, listener, isExpand) {

    private var picImage: ImageView? = null
    private var sendErrorIcon: ImageView? = null


    override fun bind(data: MessageChatBean) {
        super.bind(data)
        // The icon is shown only for a message that failed to send, and hidden otherwise so a
        // reused holder does not keep it.
        if (data.sendError) {
            sendErrorIcon?.visibility = View.VISIBLE
        } else {
            sendErrorIcon?.visibility = View.GONE
        }
        // A local file is decoded on the calling thread. If decoding returns null, the picture
        // view keeps whatever image it already held.
        if (data.isLocalFile) {
            val f = data.picFile
            val bitmap = BitmapFactory.decodeFile(f.absolutePath)
            if (bitmap != null) {
                picImage?.setImageBitmap(bitmap)
            }
        } else {
            ImageLoader2.loadContextUrl(context, data.pic, picImage)
        }
    }

    init {
        picImage = itemView.findViewById(R.id.msg_chat_pic_pic)
        sendErrorIcon = itemView.findViewById(R.id.send_error)
    }
}
