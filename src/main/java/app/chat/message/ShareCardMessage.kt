/*
 * Builds share-card messages locally and converts them to and from PhotonIM custom bodies tagged
 * with INTRO_TYPE. create fills every base field, including sender and receiver. fromPhotonIM
 * copies the base fields and reads only the text key, and toPhotonIM writes only that key, so type
 * is not part of the wire payload.
 */
package app.chat.message

import app.util.JsonUtils
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.google.gson.JsonParser
import app.common2.getUserIdOrEmpty
import java.util.UUID

class ShareCardMessage : BaseMessage() {
    var type: String = ""
    var text: String = ""
    override fun getMessageType() = 1

    companion object {
        const val INTRO_TYPE = 7300

        fun create(
            chatWithId: String,
            meSend: Boolean,
            sence: String,
            time: Long,
            text: String,
            manualInsert: String = "1",
            botId: String = "",
            chatType: Int = 1,
            type: String = "intro",
        ): ShareCardMessage {
            return ShareCardMessage().apply {
                this.chatType = chatType
                // The qualifier is needed because the text parameter shadows the property inside
                // apply. The same holds for type below.
                this@apply.text = text
                id = UUID.randomUUID().toString()
                this.time = time
                status = 4
                this.chatWith = chatWithId
                isMeSend = meSend
                sceneId = sence

                // A message sent by the user goes from the user to the peer. Otherwise, a single
                // chat runs from the peer to the user, and any other chat runs from botId to the
                // chat id.
                if (meSend) {
                    from = getUserIdOrEmpty()
                    to = chatWithId
                } else {
                    from = if (isSingleChat()) chatWithId else botId
                    to = if (isSingleChat()) getUserIdOrEmpty() else chatWithId
                }

                extra["manual_insert"] = manualInsert
                // Sender info is shown for every chat that isSingleChat() does not report as
                // single.
                showUserInfo = !isSingleChat()
                this@apply.type = type

            }
        }

        fun fromPhotonIM(photonIMMessage: PhotonIMMessage): ShareCardMessage {
            val item = ShareCardMessage().fillBaseMessage(photonIMMessage)
            val body = photonIMMessage.body
            if (body is PhotonIMCustomBody) {
                var obj = JsonParser.parseString(String(body.data!!, Charsets.UTF_8)).asJsonObject
                item.text = obj.get("text").asString


            }
            return item
        }

        fun toPhotonIM(introduceMessage: ShareCardMessage): PhotonIMMessage {

            val commonMessage = introduceMessage.fillPhotonIMMessage()
            val body = PhotonIMCustomBody().apply {
                arg1 = INTRO_TYPE
                data =
                    JsonUtils.toJson(mapOf("text" to introduceMessage.text))?.toByteArray(Charsets.UTF_8)
            }
            commonMessage.body = body
            return commonMessage
        }
    }
}
