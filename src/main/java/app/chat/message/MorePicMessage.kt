/*
 * Carries a picture payload as Gson-serialized MoreMessagePicData inside a PhotonIM custom body.
 * fromPhotonIM and toPhotonIM are the two directions of that conversion, both using UTF-8 JSON.
 */
package app.chat.message

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.google.gson.Gson
import com.talvetra.miraimind.message.msg.message.MoreMessagePicData

class MorePicMessage : BaseMessage() {
    companion object {
        const val PIC_MESSAGE_TYPE = 5002

        fun fromPhotonIM(photonIMMessage: PhotonIMMessage): MorePicMessage {
            val baseMessage = MorePicMessage().fillBaseMessage(photonIMMessage)
            (photonIMMessage.body as? PhotonIMCustomBody)?.let {
                val jsonString = String(it.data, Charsets.UTF_8)
                // A malformed payload is swallowed here. picData stays null, but the message with
                // its base fields is still returned.
                runCatching {
                    val gson = Gson()
                    val picData = gson.fromJson(jsonString, MoreMessagePicData::class.java)
                    baseMessage.picData = picData
                }
            }
            return baseMessage
        }

        fun toPhotonIM(picMessage: MorePicMessage): PhotonIMMessage {
            val photonIMMessage = picMessage.fillPhotonIMMessage()
            val customBody = PhotonIMCustomBody().apply {
                // arg1 carries PIC_MESSAGE_TYPE as the body kind.
                arg1 = PIC_MESSAGE_TYPE
                val gson = Gson()
                // A null picData serializes to the JSON text null, which fromPhotonIM reads back
                // as a null picData.
                val json = gson.toJson(picMessage.picData)
                data = json.toByteArray(Charsets.UTF_8)
            }
            photonIMMessage.body = customBody
            return photonIMMessage
        }
    }

    override fun getMessageType(): Int = 1

    var picData: MoreMessagePicData? = null
}
