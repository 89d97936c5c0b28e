/*
 * Builds and converts a text chat message that travels as a PhotonIM custom body tagged with
 * TYPE_CODE. createMessage assembles a local message with a fresh random id and picks the sender
 * and receiver from meSend and whether the chat is single. The PhotonIM converters move only text,
 * through a JSON object with a single text key. The type field is set at creation, but neither
 * converter here writes it to the body or reads it back.
 */
package app.chat.message

import app.common2.getUserIdOrEmpty
import app.util.JsonUtils
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.google.gson.JsonParser
import java.util.UUID

class ShoppingCardMessage : BaseMessage() {

    var text: String = ""
    var type: String = ""

    override fun getMessageType(): Int {
        return 1
    }


    companion object IntroduceMessageFactory {

        const val TYPE_CODE = 7300

        fun createMessage(
            chatWithId: String,
            meSend: Boolean,
            sence: String,
            time: Long,
            text: String,
            manualInsert: String = "1",
            botId: String = "",
            chatType:Int = 1,
            type: String = "intro"
        ): ShoppingCardMessage {
            val message = ShoppingCardMessage()
            message.chatType = chatType
            message.text = text
            message.id = UUID.randomUUID().toString()
            message.time = time
            message.status = 4
            message.chatWith = chatWithId
            message.isMeSend = meSend
            message.sceneId = sence
            // When sending, the current user is always the sender and the chat id the receiver.
            if (meSend) {
                message.from = getUserIdOrEmpty()
                message.to = chatWithId
            } else {
                // For incoming messages, a single chat has the peer as sender and the current user
                // as receiver. Otherwise botId sends to chatWithId, so a group reply is modeled as
                // coming from the bot.
                message.from = if (message.isSingleChat()) chatWithId else botId
                message.to = if (message.isSingleChat()) getUserIdOrEmpty() else chatWithId
            }
            message.extra["manual_insert"] = manualInsert
            // User info is shown only outside single chats.
            message.showUserInfo = !message.isSingleChat()
            message.type = type
            return message
        }

        fun fromPhotonIMMessage(photonIMMessage: PhotonIMMessage): ShoppingCardMessage {
            val message = ShoppingCardMessage().fillBaseMessage(photonIMMessage)
            photonIMMessage.body?.let {
                if (it is PhotonIMCustomBody) {
                    val json = String(it.data)
                    // Throws if the body is not a JSON object or has no text field, because get
                    // returns null and asString is then called on it. Unlike MessageTipCard,
                    // nothing here is caught.
                    message.text = JsonParser.parseString(json).asJsonObject.get("text").asString
                }
            }
            return message
        }

        fun toPhotonIMMessage(introduceMessage: ShoppingCardMessage): PhotonIMMessage {
            val photonIMMessage = introduceMessage.fillPhotonIMMessage()
            val customBody = PhotonIMCustomBody()
            customBody.arg1 = TYPE_CODE
            val data = JsonUtils.toJson(mapOf("text" to introduceMessage.text))
            // If JsonUtils.toJson returns null, the body data is set to null.
            customBody.data = data?.toByteArray()
            photonIMMessage.body = customBody
            return photonIMMessage
        }
    }

}
