/*
 * Wraps a picture payload for sending as a PhotonIM custom body tagged PIC_CODE, storing the
 * MessagePicData as JSON bytes, and rebuilds it on receipt. A body that is not a custom body, or
 * JSON that fails to parse, leaves pic null and still returns the message with its base fields
 * filled.
 */
package app.chat.message

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.google.gson.Gson
import com.talvetra.miraimind.message.msg.message.MessagePicData

class PicMessage : BaseMessage() {
    var pic: MessagePicData? = null

    override fun getMessageType(): Int = 1

    companion object {

        fun toPhotonMessage(picMessage: PicMessage): PhotonIMMessage {
            return fillPhotonIMMessage(picMessage)
                .apply {
                    val customMessage = PhotonIMCustomBody()
                    customMessage.arg1 = PIC_CODE
                    // Gson turns a null pic into the text "null", which fromPhotonMessage parses
                    // back to null.
                    customMessage.data = Gson().toJson(picMessage.pic).toByteArray()
                    body = customMessage
                }
        }

        fun fromPhotonMessage(photonIMMessage: PhotonIMMessage): PicMessage {
            val picMessage = fillBaseMessage(
                PicMessage(),
                photonIMMessage
            )
            val body = photonIMMessage.body
            if (body is PhotonIMCustomBody) {
                val data = body.data
                val dataStr = String(data)
                // runCatching discards any parse error, so malformed data leaves pic null.
                runCatching {
                    picMessage.pic = Gson().fromJson(dataStr, MessagePicData::class.java)
                }
            }
            return picMessage
        }

        const val PIC_CODE = 5001

        const val CODE_ZERO = "0"
        const val CODE_ONE = "1"
        const val CODE_TWO = "2"
    }

}
