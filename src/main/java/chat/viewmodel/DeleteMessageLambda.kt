/*
 * Deletes one message from the local message database by its chatWith, id and chatType.
 */
package chat.viewmodel

import app.message.db.MessageDBHelper
import com.dd.base.im.bean.BaseMessage

class DeleteMessageLambda(private val message: BaseMessage) {
    fun run() {
        MessageDBHelper.deleteMessages(message.chatWith, listOf(message.id), message.chatType)
    }
}
