/*
 * Every lookup is keyed by a bot id and a scene id and may return null. update takes a batch of
 * infos, delete drops one pair, and onUserSwitched is the only call that does not suspend.
 */
package user

import com.talvetra.miraimind.user.FriendUserInfo

/** A cache of the users (bots) met in chats, per scene: memory first, then storage, then network. */
interface UserCacheApi {
    suspend fun update(userInfoList: List<FriendUserInfo>)
    suspend fun getFriend(botId: String, sceneId: String, source: String): FriendUserInfo?
    suspend fun fetchFriend(botId: String, sceneId: String, source: String): FriendUserInfo?
    suspend fun delete(botId: String, sceneId: String)
    suspend fun getIfCached(botId: String, sceneId: String): FriendUserInfo?
    fun onUserSwitched(uid: String)
    suspend fun refreshIfStale(botId: String, maxAgeMillis: Long, sceneId: String, source: String): FriendUserInfo?
}
