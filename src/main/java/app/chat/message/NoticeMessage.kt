/*
 * Carries a notice as a chat message and converts it to and from a Photon IM message whose custom
 * body holds the notice as JSON. create builds a local message; fromPhotonMessage copies the base
 * fields and then parses the body; toPhotonMessage does the reverse and tags the body with
 * NOTICE_TYPE.
 */
package app.chat.message

import app.common2.getUserIdOrEmpty
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.google.gson.Gson
import java.util.UUID

class NoticeMessage : BaseMessage() {
    var notice: NoticeData? = null

    override fun getMessageType(): Int {
        return 1
    }

    companion object {

        /**
         * When isMe is true, from is the current user and to is the partner; otherwise the two are
         * swapped. manualInsert defaults to "1".
         */
        fun create(chatWithId: String, isMe: Boolean, sence: String, currentTime: Long, notice: NoticeData, manualInsert: String = "1"): NoticeMessage {
            val message = NoticeMessage()
            message.notice = notice
            message.id = UUID.randomUUID().toString()
            message.time = currentTime
            message.status = 4
            message.chatWith = chatWithId
            message.isMeSend = isMe
            message.sceneId = sence
            if (isMe) {
                message.from = getUserIdOrEmpty()
                message.to = chatWithId
            } else {
                message.from = chatWithId
                message.to = getUserIdOrEmpty()
            }
            message.extra["manual_insert"] = manualInsert
            return message
        }


        fun fromPhotonMessage(photonIMMessage: PhotonIMMessage): NoticeMessage {
            val message = NoticeMessage().fillBaseMessage(photonIMMessage)
            // If the body is not a custom body, notice stays null.
            val body = photonIMMessage.body as? PhotonIMCustomBody
            if (body != null) {
                val text = String(body.data)
                // A parse failure is caught by runCatching and leaves notice null, so malformed
                // data still yields a message with its base fields.
                runCatching {
                    val json = Gson()
                    message.notice = json.fromJson(text, NoticeData::class.java)
                }
            }
            return message
        }

        fun toPhotonMessage(message: NoticeMessage): PhotonIMMessage = message.fillPhotonIMMessage().also { photonIMMessage ->
            val body = PhotonIMCustomBody()
            // arg1 set to NOTICE_TYPE marks the custom body as a notice.
            body.arg1 = NOTICE_TYPE
            val json = Gson()
            // A null notice is written as the JSON text null, which parses back to a null notice.
            body.data = json.toJson(message.notice).toByteArray(Charsets.UTF_8)
            photonIMMessage.body = body
        }


        const val NOTICE_TYPE = 3001

    }

}
