/*
 * Turns one received PhotonIM message into a list holding a single chat bean, with one method for
 * image bodies and one for text bodies. Each method casts the body without checking it, so a
 * message whose body is of the other kind throws ClassCastException.
 */
package app.im.bridge

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMImageBody
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.dd.base.im.event.MessageChatBean

class ChatMessageConverter {
    fun toImageBeans(msg: PhotonIMMessage): ArrayList<MessageChatBean> = arrayListOf<MessageChatBean>().apply {
        val body = msg.body as PhotonIMImageBody
        add(
            MessageChatBean().apply {
                this.holderType = ChatItemType.IMAGE_RECEIVED
                this.pic = body.url
                this.fromUid = msg.from
                this.toUid = msg.to
                this.messageId = msg.id
            }
        )
    }

    fun toTextBeans(msg: PhotonIMMessage): ArrayList<MessageChatBean> = arrayListOf<MessageChatBean>().apply {
        val body = msg.body as PhotonIMTextBody
        add(
            MessageChatBean().apply {
                this.holderType = ChatItemType.TEXT_RECEIVED
                this.msg = body.content
                this.fromUid = msg.from
                this.toUid = msg.to
                this.messageId = msg.id
                // The showMessage and interpretText extras are copied as they are, so a key that
                // is absent leaves the field null.
                this.showMessage = msg.extra["showMessage"]
                this.translate = msg.extra["interpretText"]
            }
        )
    }
}
