package app.message.db

import com.galravan.photon.im.PhotonIMDatabase
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import app.chat.message.CustomAndStoryMergeReplyMessage
import app.chat.message.MergeReplyMessage
import app.chat.message.MoreMergeReplyMessage
import app.chat.message.MoreReplyMessage
import app.chat.message.FlowTextMessage
import app.coroutine.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.ImSessionModel
import session.Session

object SessionDbHelper {

    const val MAX_LIMIT = Int.MAX_VALUE

    suspend fun saveSession(session: ImSessionModel) {
        withContext(Dispatchers.IO) {
            val innerSession = ImSessionModel.toSession(session)
            kotlin.runCatching { PhotonIMDatabase.getInstance().deleteSession(innerSession.chatType, innerSession.chatWith, false) }
            PhotonIMDatabase.getInstance().saveSession(innerSession)
        }
    }

    suspend fun findSession(chatWith: String, chatType: Int = 1): ImSessionModel? = withContext(Dispatchers.IO) {
        PhotonIMDatabase.getInstance().findSession(chatType, chatWith)?.let { ImSessionModel.fromSession(it) }
    }

    suspend fun findSessionList(anchor: String = "", count: Int = MAX_LIMIT): List<ImSessionModel> = withContext(Dispatchers.IO) {
        val sessions = PhotonIMDatabase.getInstance().findSessionListPage(anchor, count)
        if (sessions.isEmpty()) return@withContext emptyList()

        val imSessionList = mutableListOf<ImSessionModel>()
        sessions.forEach { session ->
            try {
                val item = ImSessionModel.fromSession(session)
                if (session.chatType == 1 && item.lastMessage.isStreamingMessage()) {
                    val msgs = MessageDBHelper.findChatMsgList(item.chatWith, "", sceneId = item.sceneId, chatType = 1).first
                    // Replace a still-streaming preview with the first message that is no longer streaming
                    for (msg in msgs) {
                        val current = msg.streamStatus()
                        if (current.isNullOrEmpty() || current == ChatStreamStatusEnum.FINISHED.status) {
                            item.lastMessage = msg
                            break
                        }
                    }
                }
                imSessionList.add(item)
            } catch (e: Exception) {
                // Sessions that fail to load are left out of the list
            }
        }
        imSessionList
    }

    suspend fun findStickySessionList(): List<ImSessionModel> = withContext(Dispatchers.IO) {
        PhotonIMDatabase.getInstance().findSessionListPage("", MAX_LIMIT).orEmpty().mapNotNull { session ->
            val sticky = session.extra?.get("sticky") ?: "0"
            if (sticky == "1") {
                try {
                    ImSessionModel.fromSession(session)
                } catch (e: Exception) {
                    null
                }
            } else null
        }
    }

    suspend fun getTotalUnreadCount(): Int = withContext(Dispatchers.IO) {
        PhotonIMDatabase.getInstance().getTotalUnreadCount(true, listOf(1, 2))
    }

    suspend fun getSessionUnreadCount(chatWith: String, chatType: Int = 1): Int = withContext(Dispatchers.IO) {
        PhotonIMDatabase.getInstance().getSessionUnreadCount(chatType, chatWith)
    }

    suspend fun setSessionRead(chatWith: String, chatType: Int = 1) {
        withContext(Dispatchers.IO) {
            PhotonIMDatabase.getInstance().setSessionRead(chatType, chatWith)
        }
    }

    suspend fun deleteSession(chatWith: String, chatType: Int = 1) {
        withContext(Dispatchers.IO) {
            PhotonIMDatabase.getInstance().deleteSession(chatType, chatWith, true)
        }
    }

    suspend fun updateSessionSticky(chatType: Int, session: Session) {
        val targetExtra = PhotonIMDatabase.getInstance().getSessionExtra(chatType, session.chatWith) ?: mutableMapOf()
        targetExtra["sticky"] = if (session.sticky) "0" else "1"
        PhotonIMDatabase.getInstance().updateSessionExtra(chatType, session.chatWith, targetExtra)
    }

    suspend fun updateSessionName(chatType: Int, chatWith: String, sessionName: String) {
        val targetExtra = PhotonIMDatabase.getInstance().getSessionExtra(chatType, chatWith) ?: mutableMapOf()
        targetExtra["sessionName"] = sessionName
        PhotonIMDatabase.getInstance().updateSessionExtra(chatType, chatWith, targetExtra)
    }

    fun sendSingleRead(chatWith: String, chatType: Int = 1) {
        AppScope.launch(Dispatchers.IO) {
            PhotonIMDatabase.getInstance().updateSessionUnreadCount(chatType, chatWith, 0)
        }
    }

    private fun BaseMessage?.isStreamingMessage(): Boolean = when (this) {
        is FlowTextMessage -> this.streamStatus == ChatStreamStatusEnum.STREAMING.status
        is MergeReplyMessage -> this.streamStatus == ChatStreamStatusEnum.STREAMING.status
        is MoreReplyMessage -> this.streamStatus == ChatStreamStatusEnum.STREAMING.status
        is MoreMergeReplyMessage -> this.streamStatus == ChatStreamStatusEnum.STREAMING.status
        is CustomAndStoryMergeReplyMessage -> this.streamStatus == ChatStreamStatusEnum.STREAMING.status
        else -> false
    }

    private fun BaseMessage.streamStatus(): String? = when (this) {
        is FlowTextMessage -> this.streamStatus
        is MergeReplyMessage -> this.streamStatus
        is MoreReplyMessage -> this.streamStatus
        is MoreMergeReplyMessage -> this.streamStatus
        is CustomAndStoryMergeReplyMessage -> this.streamStatus
        else -> null
    }
}
