/*
 * Builds a synthetic incoming message that bundles a list of intro messages with optional role
 * info. The create factory stamps it with the earliest intro time, a random UUID id and status 4,
 * marks the chat partner as sender and the current user as receiver, and records the manual-insert
 * value in extra; hasMore is kept behind its setter and getter pair.
 */
package app.chat.message

import app.common2.getUserIdOrEmpty
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.user.RoleInfo
import java.util.UUID

class MergeIntroMessage : BaseItem() {

    var messages: List<BaseMessage> = emptyList()

    var roleList: List<RoleInfo>? = null

    private var hasMore = false

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun isHasMore(): Boolean = this.hasMore

    override fun getMessageType(): Int = 1

    companion object {
        fun create(
            chatWithId: String,
            sceneId: String,
            introList: List<BaseMessage>,
            list: List<RoleInfo>?,
            manualInsert: String = "1"
        ): MergeIntroMessage {
            // The earliest intro time orders the bundle before its contents, e.g. times 1000 and
            // 900 give 900; an empty introList falls back to the current time.
            val time: Long = introList.minOfOrNull { it.time } ?: System.currentTimeMillis()
            val message = MergeIntroMessage().apply {
                this.messages = introList
                this.roleList = list
                this.id = UUID.randomUUID().toString()
                this.time = time
                this.status = 4
                this.chatWith = chatWithId
                this.isMeSend = false
                this.sceneId = sceneId
                this.from = chatWithId
                this.to = getUserIdOrEmpty()
                this.extra["manual_insert"] = manualInsert
            }
            return message
        }
    }

}
