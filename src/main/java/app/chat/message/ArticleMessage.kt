/*
 * Builds locally inserted article messages carrying a title and content, and reports message type
 * 1; create fills every base field it sets, including a random UUID id and status 4.
 */
package app.chat.message

import app.common2.getUserIdOrEmpty
import com.dd.base.im.bean.BaseMessage
import java.util.UUID

class ArticleMessage : BaseMessage() {

    companion object ArticleFactory {
        fun create(
            chatWithId: String,
            meSend: Boolean,
            time: Long,
            title: String,
            content: String,
            manualInsert: String = "1",
            chatType: Int = 1
        ): ArticleMessage {
            val articleMessage = ArticleMessage()
            articleMessage.chatType = chatType
            articleMessage.title = title
            articleMessage.content = content

            articleMessage.id = UUID.randomUUID().toString()
            articleMessage.time = time
            articleMessage.status = 4
            articleMessage.chatWith = chatWithId
            articleMessage.isMeSend = meSend

            // from and to are set the same way whatever meSend is: from is the chat partner, and
            // to comes from getUserIdOrEmpty.
            articleMessage.from = chatWithId
            articleMessage.to = getUserIdOrEmpty()

            articleMessage.extra["manual_insert"] = manualInsert
            // Set last, after chatType and the other fields have been assigned.
            articleMessage.showUserInfo = !articleMessage.isSingleChat()
            return articleMessage
        }
    }

    /* **************** 发送消息的参数 **************** */

    var title = ""
    var content = ""

    override fun getMessageType(): Int {
        return 1
    }
}
