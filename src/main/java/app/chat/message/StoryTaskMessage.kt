/*
 * Builds locally inserted story task messages through the create factory, which fills the id,
 * time, status, direction, scene and the StartStoryTaskData payload; the message reports type 1.
 */
package app.chat.message

import app.common2.getUserIdOrEmpty
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.message.msg.message.StartStoryTaskData
import java.util.UUID

class StoryTaskMessage : BaseMessage() {

    companion object StoryTaskFactory {
        fun create(
            chatWithId: String,
            meSend: Boolean,
            scene: String,
            time: Long,
            data: StartStoryTaskData,
            manualInsert: String = "1",
        ): StoryTaskMessage {
            val storyTaskMessage = StoryTaskMessage()

            // A fresh random UUID per call keeps ids distinct even for equal payloads.
            storyTaskMessage.id = UUID.randomUUID().toString()
            storyTaskMessage.time = time
            storyTaskMessage.status = 4
            storyTaskMessage.chatWith = chatWithId
            storyTaskMessage.isMeSend = meSend
            storyTaskMessage.sceneId = scene
            // Direction follows meSend: with user u and partner p, meSend true gives from u to p,
            // and false gives from p to u.
            if (meSend) {
                storyTaskMessage.from = getUserIdOrEmpty()
                storyTaskMessage.to = chatWithId
            } else {
                storyTaskMessage.from = chatWithId
                storyTaskMessage.to = getUserIdOrEmpty()
            }

            storyTaskMessage.data = data
            // manual_insert defaults to "1" and is stored as a string in extra.
            storyTaskMessage.extra["manual_insert"] = manualInsert
            return storyTaskMessage
        }
    }

    /* **************** 发送消息的参数 **************** */

    var data: StartStoryTaskData? = null

    override fun getMessageType(): Int {
        return 1
    }
}
