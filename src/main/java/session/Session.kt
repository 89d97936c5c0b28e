/*
 * Holds one conversation entry for a chat list: the peer and chat type, unread count, last message
 * and its time, pin state, optional friend or group details, and display fields such as name,
 * avatar and link that default to empty strings.
 */
package session

import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.message.msg.group.GroupInfoBean
import com.talvetra.miraimind.user.FriendUserInfo

data class Session(
        val chatType: Int = 1, val chatWith: String,
        var unreadCount: Int = 0,            //未读消息数
        var lastMsg: BaseMessage? = null, var lastMsgTime: Long = 0,
        var sticky: Boolean = false,  //是否置顶
        val sceneId: String = "0",
        var friendUser: FriendUserInfo? = null,
        var groupInfoBean: GroupInfoBean? = null,
        val sessionType: String = "",
        val novelId: String = "",
        val lastMessageText: String = "",
        val label: String = "",
        val gotoUrl: String = "",
        val sessionName: String = "",
        val avatarUrl: String = "") : SessionBase()
