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
        fun fromSession(photonIMSession: PhotonIMSession): ImSessionModel {
            // Missing fields keep the defaults above: empty strings, a sceneId of "0" and sticky
            // set to false.
            return ImSessionModel().also { obj ->

                obj.chatWith = photonIMSession.chatWith ?: ""
                obj.chatType = photonIMSession.chatType
                obj.unreadCount = photonIMSession.unreadCount
                obj.lastMsgTime = photonIMSession.lastMsgTime
                obj.createTime = photonIMSession.createTime
                // A failure while reading extra is swallowed, and every field not yet set keeps
                // its default.
                try {
                    val extra = photonIMSession.extra
                    obj.sceneId = extra?.get("sceneId") ?: "0"
                    // Only the exact string "1" counts as sticky; a missing key is read as "0".
                    obj.sticky = extra?.get("sticky") ?: "0" == "1"
                    obj.sessionType = extra?.get("sessionType") ?: ""
                    obj.novelId = extra?.get("novelId") ?: ""
                    obj.lastMessageText = extra?.get("lastMessageText") ?: ""
                    obj.label = extra?.get("label") ?: ""
                    obj.gotoUrl = extra?.get("gotoUrl") ?: ""
                    obj.sessionName = extra?.get("sessionName") ?: ""
                    obj.avatarUrl = extra?.get("avatarUrl") ?: ""
                } catch (e: Exception) {
                }

                // If conversion fails the error is swallowed and lastMessage stays null.
                try {
                    photonIMSession.lastMsg?.let {
                        obj.lastMessage = MessageConverterProxy.toBaseMessage(it)
                    }
                } catch (e: Exception) {
                }

            }
        }

        fun toSession(session: ImSessionModel): PhotonIMSession {
            return PhotonIMSession().also { obj ->
                obj.chatType = session.chatType
                obj.chatWith = session.chatWith
                obj.unreadCount = session.unreadCount
                obj.lastMsgTime = session.lastMsgTime
                // A createTime of zero or less is replaced by lastMsgTime, so the stored session
                // always has a creation time.
                obj.createTime = if (session.createTime > 0) {
                    session.createTime
                } else {
                    session.lastMsgTime
                }

                // Sessions are ordered by their last message time.
                obj.orderId = session.lastMsgTime
                try {
                    session.lastMessage?.let {
                        obj.lastMsg = MessageConverterProxy.toPhotonMessage(it)
                    }
                } catch (e: Exception) {
                }
                // Writes the same keys fromSession reads, with sticky as "1" or "0", so a model
                // survives the round trip.
                obj.extra = mapOf(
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
