/*
 * Holds one session entry from the API. Most fields have defaults, so values left out of the data
 * still get a value. convertFriendUserInfo copies the identity fields into a new FriendUserInfo,
 * and the companion constants name string session types.
 */
package com.talvetra.miraimind.message.session.sessionbean

import androidx.annotation.Keep
import com.talvetra.miraimind.message.msg.group.GroupInfoBean
import com.talvetra.miraimind.user.FriendUserInfo

@Keep
data class ApiSessionListBean(
    val sessionId: String = "",
    val sessionName: String = "",
    val aliasName: String = "",
    val sceneId: String = "0",
    val avatar: String = "",
    val desc: String = "",
    val cardDesc: String = "",
    val gifAvatar: String = "",
    val sessionType: String = "",
    val lastChatTime: Long = 0,
    val safeOffline: Int = 0,
    val status: Int = 1,
    var groupInfoBean: GroupInfoBean? = null,
    val ontop: Int = 0,
    val novelId: String? = "",
    val lastMessageText: String? = "",
    val label: String? = "",
    val goto: String? = ""
) {
    /**
     * 映射转换为 FriendUserInfo
     */
    fun convertFriendUserInfo(): FriendUserInfo {
        val friendUserInfo = FriendUserInfo()
        // The sessionId is stored as the user's botId.
        friendUserInfo.botId = sessionId
        friendUserInfo.botName = sessionName
        friendUserInfo.aliasName = aliasName
        friendUserInfo.avatar = avatar
        friendUserInfo.safeOffline = safeOffline
        // A non-numeric sceneId throws NumberFormatException, which is ignored. For example, "0"
        // becomes 0, while "abc" leaves FriendUserInfo's own sceneId unchanged.
        try {
            friendUserInfo.sceneId = sceneId.toInt()
        } catch (e: Exception) {
        }
        return friendUserInfo
    }

    companion object {
        const val SESSION_BOT = "bot"
        const val SESSION_GROUP = "group"
        const val SESSION_NOVEL = "novel"
    }

}
