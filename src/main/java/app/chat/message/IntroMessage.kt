/*
 * Builds chat messages that are inserted locally: the factory fills a new IntroMessage with a
 * random UUID id and the caller's time, scene and segment type, then derives direction from that
 * type. USER segments go from the current user to the chat partner, and all other types go the
 * other way.
 */
package app.chat.message

import app.common2.getUserIdOrEmpty
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.message.msg.message.IntroMessageSegmentType
import java.util.UUID

class IntroMessage : BaseMessage() {
    var content = ""
    var segType: Int = IntroMessageSegmentType.NARRATION.segType
    override fun getMessageType(): Int {
        return 1
    }

    companion object MessageFactory {
        fun create(
            chatWithId:String,
            sceneId:String,
            time:Long,
            content: String,
            role_id:String?,
            segType: Int
        ): IntroMessage {
            val introMsg = IntroMessage().apply {
                this.content = content
                this.segType = segType
                id = UUID.randomUUID().toString()
                this.time = time
                status = 4
                chatWith = chatWithId
                isMeSend = segType == IntroMessageSegmentType.USER.segType
                this.sceneId = sceneId
                from = if (isMeSend) getUserIdOrEmpty() else chatWithId
                to = if (!isMeSend) getUserIdOrEmpty() else chatWithId
                // A null or empty role_id adds no key to extra.
                if (role_id != null && role_id.isNotEmpty()) {
                    extra["role_id"] = role_id
                }
                extra["manual_insert"] = "1"
            }
            return introMsg
        }
    }
}
