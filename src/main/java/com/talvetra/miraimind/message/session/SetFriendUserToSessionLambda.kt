/*
 * Fills a Session with display data and then calls back on the main thread. Sessions with chatType
 * 1 get friendUser from FriendUserManager, and other sessions get groupInfoBean from
 * GroupInfoCache.
 */
package com.talvetra.miraimind.message.session

import com.talvetra.miraimind.message.msg.group.GroupInfoCache
import app.user.FriendUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.Session

class SetFriendUserToSessionLambda(private val session: Session, private val callback: () -> Unit) {
    suspend fun run() {
        // Novel sessions skip both lookups, but the callback still runs; a null lookup result
        // leaves the field as it was.
        if (session.sessionType != "novel") {
            if (session.chatType != 1) {
                GroupInfoCache.getOrRefresh(session.chatWith)?.also {
                    session.groupInfoBean = it
                }
            } else {
                val user = FriendUserManager.getFriend(
                    session.chatWith,
                    session.sceneId,
                    "updateSafeOffline"
                )
                if (user != null) {
                    session.friendUser = user
                }
            }
        }
        withContext(Dispatchers.Main) {
            callback.invoke()
        }
    }
}
