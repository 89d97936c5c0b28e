/*
 * Converts between PhotonIMSession and a mutable app-side session model. fromSession copies the
 * core counters and times and reads nine string entries from the session's extra map. toSession
 * writes those same nine keys back, so these fields survive a round trip. The last message passes
 * through MessageConverterProxy in both directions.
 */
package session

import app.im.bridge.MessageConverterProxy
import com.galravan.photon.im.PhotonIMSession
import com.dd.base.im.bean.BaseMessage

class ImSessionModel {
    var chatWith: String = ""
    var chatType: Int = 1
    var unreadCount: Int = 0
    var lastMessage: BaseMessage? = null
    var lastMsgTime: Long = 0
    var createTime: Long = 0

    // 会话置顶
    var sticky: Boolean = false

    // 会话来源场景
    var sceneId: String = "0"

    // 会话类型
    var sessionType: String = ""

    // 小说 id
    var novelId: String = ""

    var lastMessageText: String = ""

    var label: String = ""

    var gotoUrl: String = ""

    var sessionName = ""

    var avatarUrl = ""
    companion object {
        /**
         * Extra keys that are missing keep their defaults: sceneId becomes "0", sticky becomes
         * false, and the other fields become empty strings.
         */
        fun fromSession(photonIMSession: PhotonIMSession): ImSessionModel {
            return ImSessionModel().also { model ->

                model.chatWith = photonIMSession.chatWith ?: ""
                model.chatType = photonIMSession.chatType
                model.unreadCount = photonIMSession.unreadCount
                model.lastMsgTime = photonIMSession.lastMsgTime
                model.createTime = photonIMSession.createTime
                // Exceptions are swallowed here. Fields assigned before a failure keep their
                // values, later ones keep their defaults, and the model is still returned.
                try {
                    val extra = photonIMSession.extra
                    model.sceneId = extra?.get("sceneId") ?: "0"
                    // Elvis binds tighter than ==, so only a stored "1" makes sticky true, and an
                    // absent key counts as "0".
                    model.sticky = extra?.get("sticky") ?: "0" == "1"
                    model.sessionType = extra?.get("sessionType") ?: ""
                    model.novelId = extra?.get("novelId") ?: ""
                    model.lastMessageText = extra?.get("lastMessageText") ?: ""
                    model.label = extra?.get("label") ?: ""
                    model.gotoUrl = extra?.get("gotoUrl") ?: ""
                    model.sessionName = extra?.get("sessionName") ?: ""
                    model.avatarUrl = extra?.get("avatarUrl") ?: ""
                } catch (e: Exception) {
                }

                try {
                    photonIMSession.lastMsg?.let {
                        model.lastMessage = MessageConverterProxy.toBaseMessage(it)
                    }
                } catch (e: Exception) {
                }

            }
        }

        /**
         * Builds a new PhotonIMSession from the model. If converting lastMessage fails, lastMsg is
         * left unset and the rest is still filled in.
         */
        fun toSession(session: ImSessionModel): PhotonIMSession {
            return PhotonIMSession().also { photonSession ->
                photonSession.chatType = session.chatType
                photonSession.chatWith = session.chatWith
                photonSession.unreadCount = session.unreadCount
                photonSession.lastMsgTime = session.lastMsgTime
                // A createTime of zero or less falls back to lastMsgTime. For example, createTime
                // 0 with lastMsgTime 500 gives 500.
                photonSession.createTime = if (session.createTime > 0) {
                    session.createTime
                } else {
                    session.lastMsgTime
                }

                // Session order follows lastMsgTime.
                photonSession.orderId = session.lastMsgTime
                try {
                    session.lastMessage?.let {
                        photonSession.lastMsg = MessageConverterProxy.toPhotonMessage(it)
                    }
                } catch (e: Exception) {
                }
                // sticky is written as "1" or "0", the form fromSession reads back.
                photonSession.extra = mapOf(
                    "sticky" to if (session.sticky) "1" else "0",
                    "sceneId" to session.sceneId,
                    "sessionType" to session.sessionType,
                    "novelId" to session.novelId,
                    "lastMessageText" to session.lastMessageText,
                    "label" to session.label,
                    "gotoUrl" to session.gotoUrl,
                    "sessionName" to session.sessionName,
                    "avatarUrl" to session.avatarUrl
                )
            }
        }
    }
}
