/*
 * Converts notice messages holding clickable link texts to and from PhotonIM messages.
 * fromPhotonIMMessage copies the base fields, then decodes a custom body's UTF-8 bytes as JSON
 * into data. toPhotonIMMessage does the reverse, writing the JSON of data into a new custom body
 * tagged with MESSAGE_TYPE.
 */
package app.chat.message

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.google.gson.Gson

/**
 * 使用自定方式来进行消息发送的
 */
class NoticeMessage2 : BaseMessage() {

    companion object NoticeFactory {
        const val MESSAGE_TYPE = 3002

        fun fromPhotonIMMessage(photonIMMessage: PhotonIMMessage): NoticeMessage2 {
            val msg = fillBaseMessage(NoticeMessage2(), photonIMMessage)
            val body = photonIMMessage.body
            // Any other body type leaves data null, and arg1 is not checked here.
            if (body is PhotonIMCustomBody) {
                val dataStr = body.data
                    .toString(Charsets.UTF_8)
                // Gson errors are caught, so a bad payload still yields a message with its base
                // fields.
                try {
                    msg.data = Gson().fromJson(dataStr, ClickableNoticeData::class.java)
                } catch (e: Throwable) {
                    // malformed payload leaves data unset
                }
            }
            return msg
        }

        fun toPhotonIMMessage(msg: NoticeMessage2): PhotonIMMessage {
            val photonIMMessage = fillPhotonIMMessage(msg)
            val body = PhotonIMCustomBody()
            body.arg1 = MESSAGE_TYPE
            // A null data is written as the JSON text null.
            val dataStr = Gson().toJson(msg.data)
            body.data = dataStr.toByteArray(Charsets.UTF_8)
            photonIMMessage.body = body
            return photonIMMessage
        }
    }
    /* **************** 发送消息的参数 **************** */

    var data: ClickableNoticeData? = null

    override fun getMessageType(): Int {
        return 1
    }
}
