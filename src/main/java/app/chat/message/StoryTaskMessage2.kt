/*
 * Wraps a story task payload for sending as a PhotonIM custom body tagged STORY_TASK_CODE, storing
 * the StoryTaskData as JSON bytes, and rebuilds it on receipt. A body that is not a custom body,
 * or JSON that fails to parse, leaves task null and still returns the message with its base fields
 * filled from the PhotonIM message.
 */
package app.chat.message

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.google.gson.Gson
import com.talvetra.miraimind.message.msg.message.StoryTaskData

class StoryTaskMessage2 : BaseMessage() {
    var task: StoryTaskData? = null

    override fun getMessageType(): Int = 1

    companion object {

        fun toPhotonMessage(taskMessage: StoryTaskMessage2): PhotonIMMessage {
            return fillPhotonIMMessage(taskMessage)
                .apply {
                    val customMessage = PhotonIMCustomBody()
                    customMessage.arg1 = STORY_TASK_CODE
                    // Gson turns a null task into the text "null", which fromPhotonMessage parses
                    // back to null.
                    customMessage.data = Gson().toJson(taskMessage.task).toByteArray()
                    body = customMessage
                }
        }

        fun fromPhotonMessage(photonIMMessage: PhotonIMMessage): StoryTaskMessage2 {
            val storyTaskMessage = fillBaseMessage(
                StoryTaskMessage2(),
                photonIMMessage
            )
            val body = photonIMMessage.body
            if (body is PhotonIMCustomBody) {
                val data = body.data
                val dataStr = String(data)
                // runCatching discards any parse error, so malformed data leaves task null.
                runCatching {
                    storyTaskMessage.task = Gson().fromJson(dataStr, StoryTaskData::class.java)
                }
            }
            return storyTaskMessage
        }

        const val STORY_TASK_CODE = 1001
    }

}
