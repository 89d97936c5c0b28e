/*
 * Converts plain text messages from PhotonIM messages and chat history beans, and back into
 * PhotonIM text bodies. Both inbound paths also build a colored spannable from the text, while the
 * outbound path sends only the plain text. applyHistoryFields is a shared extension that maps
 * history bean fields onto any BaseMessage.
 */
package app.chat.message

import android.graphics.Color
import android.text.SpannableString
import app.util3.StringUtils
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.dd.base.user.UserManager
import com.talvetra.miraimind.message.msg.bean.ChatHistoryMessageBean

class TextMessage : BaseItem() {

    var text: String = ""
    var spannable: SpannableString? = null
    override fun getMessageType(): Int {
        return 2
    }

    companion object {
        fun fromPhotonIM(photonIMMessage: PhotonIMMessage): TextMessage {
            val item = TextMessage().fillBaseMessage(photonIMMessage)
            val body = photonIMMessage.body
            if (body is PhotonIMTextBody) {
                item.text = body.content
                item.spannable =
                    StringUtils.toColoredSpannable(
                        item.text,
                        Color.parseColor("#99FFFFFF")
                    )
            }
            return item
        }


        fun fromHistory(bean: ChatHistoryMessageBean): TextMessage {
            val item = TextMessage().applyHistoryFields(bean)
            val data = bean.messageData
            // Empty or missing history text leaves text as an empty string and spannable null.
            if (data != null && data.text?.isNotEmpty() == true) {
                item.text=bean.messageData.text
                item.spannable =
                    StringUtils.toColoredSpannable(item.text, Color.parseColor("#99FFFFFF"))

            }
            return item
        }

        fun toPhotonIM(textMessageItem: TextMessage): PhotonIMMessage {
            val commonMessage =
                textMessageItem.fillPhotonIMMessage()
            val textBody = PhotonIMTextBody()
            textBody.content = textMessageItem.text
            commonMessage.body = textBody
            return commonMessage
        }

        // History message type 10 is treated as chat type 1
        fun <T : BaseMessage> T.applyHistoryFields(bean: ChatHistoryMessageBean): T = this.apply {
            id = bean.id
            chatWith = bean.fr
            // A missing history time becomes 0.
            time = bean.time ?: 0L
            chatType = if (bean.messageType == 10) 1 else bean.messageType
            // isMeSend is true only when the bean's fr matches the current userId from
            // UserManager.
            isMeSend = bean.fr == UserManager.getInstance().userId
            // History messages are marked read, with status 0.
            isRead = true
            status = 0
            from = bean.fr
            to = bean.to
            if (bean.extra != null) {
                extra.putAll(bean.extra)
            }
            // This runs after the extra copy so that the history bean's arg2 value becomes the
            // scene id. For example, arg2 of 7 gives a sceneId of 7, and no arg2 gives 0.
            sceneId = extra.getOrDefault("arg2", "0")
            showUserInfo = !isSingleChat()
        }

    }
}
