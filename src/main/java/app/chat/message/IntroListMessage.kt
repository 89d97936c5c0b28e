/*
 * Wraps a list of messages into one synthetic incoming message, stamped with a fresh UUID and the
 * earliest time among the wrapped messages.
 */
package app.chat.message

import app.common2.getUserIdOrEmpty
import com.dd.base.im.bean.BaseMessage
import java.util.UUID

class IntroListMessage : BaseMessage() {
    var messages: List<BaseMessage> = emptyList()

    override fun getMessageType() = 1

    companion object {
        fun create(
            chatWithId: String,
            sceneId: String,
            messages: List<BaseMessage>,
            manualInsert: String = "1",
        ): IntroListMessage {
            // Earliest time among the wrapped messages, or now when there are none
            val timeValue = messages.minOfOrNull { it.time }
                ?: System.currentTimeMillis()

            // For wrapped times 1500 and 1200, the wrapper's time is 1200. The peer is recorded as
            // sender and the current user as receiver, and manualInsert is stored under the
            // manual_insert extra key.
            return IntroListMessage().apply {
                this.messages = messages
                id = UUID.randomUUID().toString()
                time = timeValue
                status = 4
                this.chatWith = chatWithId
                isMeSend = false
                this.sceneId = sceneId
                from = chatWithId
                to = getUserIdOrEmpty()
                extra["manual_insert"] = manualInsert
            }
        }
    }
}
