/*
 * Converts GuideMessage to and from PhotonIM messages, carrying a ModelItem as UTF-8 JSON in a
 * custom body. fromPhotonIM copies the base fields and then parses the body. toPhotonIM builds the
 * base message and attaches a body tagged with IMAGE_NOTICE_TYPE in arg1.
 */
package app.chat.message

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.google.gson.Gson

class GuideMessage : BaseMessage() {
    var data: ModelItem? = null
    override fun getMessageType(): Int {
        return 1
    }

    companion object {
        const val IMAGE_NOTICE_TYPE = 3004
        fun fromPhotonIM(photonIMMessage: PhotonIMMessage): GuideMessage {
            val item = GuideMessage().fillBaseMessage(photonIMMessage)
            val body = photonIMMessage.body
            if (body is PhotonIMCustomBody) {
                val json = String(body.data, Charsets.UTF_8)
                // Malformed JSON is ignored, leaving data null instead of failing the conversion.
                runCatching {
                    val dto = Gson().fromJson(json, ModelItem::class.java)
                    item.data = dto
                }
            }
            return item
        }

        fun toPhotonIM(noticeMessage: GuideMessage): PhotonIMMessage {
            val commonMessage =
                noticeMessage.fillPhotonIMMessage()
            val body = PhotonIMCustomBody().apply {
                arg1 = IMAGE_NOTICE_TYPE
                // Gson writes a null data as the JSON literal null, which parses back to a null
                // data on the receiving side.
                data = Gson().toJson(noticeMessage.data)
                    .toByteArray(Charsets.UTF_8)
            }
            commonMessage.body = body
            return commonMessage
        }

    }

}
