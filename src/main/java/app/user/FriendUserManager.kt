/*
 * Keeps a separate friend cache for each account and sends every cache call to the cache of the
 * account that is logged in now. The map from account id to cache lives in this object. The
 * forwarding methods look up the current id on every call, and onUserSwitched looks up the id it
 * is given. clearUserCache is the only thing that removes an entry.
 */
package app.user

import app.common2.getUserIdOrEmpty
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.UserCache
import user.UserCacheApi

/**
 * 用来管理用户登录之后，不同用户的缓存
 * 然后在多个账号之间切换的时候能够明白不同用户的信息
 */
object FriendUserManager : UserCacheApi {

    /**
     * Every account seen in this process keeps its cache until that account logs out.
     */
    private val userCacheMap = mutableMapOf<String, UserCacheApi>()

    /** Drops the cache of an account that logs out. */
    fun clearUserCache(uid: String) {
        // After this, the next call for the same account finds no entry and starts from a new,
        // empty UserCache.
        userCacheMap.remove(uid)
    }

    override suspend fun update(userInfoList: List<FriendUserInfo>) {
        getCurrentUserCache().update(userInfoList)
    }

    override suspend fun getFriend(uid: String, sceneId: String, source: String): FriendUserInfo? {
        return getCurrentUserCache().getFriend(uid, sceneId, source)
    }

    override suspend fun fetchFriend(uid: String, sceneId: String, source: String): FriendUserInfo? {
        return getCurrentUserCache().fetchFriend(uid, sceneId, source)
    }

    override suspend fun delete(uid: String, sceneId: String) {
        getCurrentUserCache().delete(uid, sceneId)
    }

    override suspend fun getIfCached(uid: String, sceneId: String): FriendUserInfo? {
        return getCurrentUserCache().getIfCached(uid, sceneId)
    }

    override fun onUserSwitched(uid: String) {
        // The entry is chosen by the uid passed in, not by the current login id, and is created
        // here if this account has none yet.
        userCacheMap.getOrPut(uid) {
            UserCache()
        }.onUserSwitched(uid)
    }

    //查询某个uid对应的用户信息
    override suspend fun refreshIfStale(
        uid: String,
        timeoutMillis: Long,
        sceneId: String,
        source: String
    ): FriendUserInfo? {
        return getCurrentUserCache().refreshIfStale(uid, timeoutMillis, sceneId, source)
    }

    private fun getCurrentUserCache(): UserCacheApi {
        // The id is read again on every call, so after an account switch the calls reach the new
        // account's cache with no extra step.
        val userId = getUserIdOrEmpty()
        // A cache is created the first time an id is looked up, so this method never returns null.
        return userCacheMap.getOrPut(userId) {
            UserCache()
        }
    }
}
