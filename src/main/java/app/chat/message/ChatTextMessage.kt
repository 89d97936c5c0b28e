/*
 * Builds a text chat message that appears to come from the chat partner and carries a
 * manual_insert marker in its extra map.
 */
package app.chat.message

import app.common2.getUserIdOrEmpty
import com.dd.base.im.bean.BaseMessage
import java.util.UUID

class ChatTextMessage : BaseMessage() {
    var content: String = ""
    var subtitle: String? = null
    var link: String? = null
    /**
     * Reports type code 1, the same code NoticeMessage reports.
     */
    override fun getMessageType(): Int {
        return 1
    }

    companion object {
        /**
         * Direction is fixed, with from set to the partner, to set to the current user and
         * isMeSend false; role_id goes into extra only when roleId is non-empty.
         */
        fun create(chatWithId: String, sceneId: String, currentTime: Long, content: String, roleId: String?, subtitle: String?, link: String?): ChatTextMessage {
            val message = ChatTextMessage()
            message.content = content
            message.subtitle = subtitle
            message.link = link
            // A random UUID gives each created message its own id.
            message.id = UUID.randomUUID().toString()
            message.time = currentTime
            message.status = 4
            message.chatWith = chatWithId
            message.isMeSend = false
            message.sceneId = sceneId
            message.from = chatWithId
            message.to = getUserIdOrEmpty()
            if (!roleId.isNullOrEmpty()) {
                message.extra["role_id"] = roleId
            }
            message.extra["manual_insert"] = "1"
            return message
        }
    }
}
