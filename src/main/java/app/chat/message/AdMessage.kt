/*
 * Builds an AdMessage from an incoming PhotonIM message. fillBaseMessage copies the base fields,
 * then the bytes of a custom body are decoded as UTF-8 JSON into InnerMonologueData.
 */
package app.chat.message

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.google.gson.Gson
import com.talvetra.miraimind.message.msg.message.InnerMonologueData

class AdMessage : BaseMessage() {
    var data: InnerMonologueData? = null

    override fun getMessageType() = 1

    companion object {
        const val INNER_MONOLOGUE_TYPE = 3005

        fun fromPhotonIM(photonIMMessage: PhotonIMMessage): AdMessage {
            val item = AdMessage().fillBaseMessage(photonIMMessage)
            val body = photonIMMessage.body
            if (body is PhotonIMCustomBody) {
                val json = String(body.data!!, Charsets.UTF_8)
                // A JSON parse failure is swallowed here, so the message is still returned, with
                // data left null.
                runCatching {
                    val dto = Gson().fromJson(json, InnerMonologueData::class.java)
                    item.data = dto
                }
            }
            return item
        }
    }
}
