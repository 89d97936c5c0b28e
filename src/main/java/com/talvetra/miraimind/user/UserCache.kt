/*
 * Caches FriendUserInfo per "botId-sceneId" key in layers: an in-memory LRU map, then
 * UserDatabase, then a legacy KV entry that is copied into the database when read, and finally
 * UserRepository. Writes go to memory at once, while database inserts, KV cleanup and
 * SessionUpdateEvent posts run later on a background IO scope. The current user's own entry is
 * never stored; it is rebuilt on each lookup from KV name and avatar values or from the login
 * info. lastRefreshTimes holds the last fetch time per key, which refreshIfStale compares against
 * maxAgeMillis.
 */
package com.talvetra.miraimind.user

import app.analytics.PreferenceHelper
import android.content.Context
import com.galravan.mdlog.MDLog
import com.dd.base.im.event.SessionUpdateEvent
import com.dd.base.user.UserManager
import com.talvetra.miraimind.user.db.UserDatabase
import app.diagnostics.AppContextHolder
import app.common2.appendUserId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.storage.KvDelegate
import user.UserCacheApi
import app.user.UserRepository
import app.usercache.UserCacheEntity
import app.util.JsonUtils
import java.io.File

class UserCache : UserCacheApi {

    companion object {
        /**
         * Runs on IO and removes every preference key containing "kv_o_u_info", but only when the
         * prefs file is larger than 1 MB; any error is swallowed.
         */
        fun removeSpUserKey(context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val dataDir = context.dataDir
                    val prefsFileName = "shared_prefs/" + "sharedpreference.xml"
                    val prefsFile = File(dataDir, prefsFileName)
                    // Only prune the cached user entries once the prefs file has grown past 1 MB
                    if (!prefsFile.exists() || prefsFile.length() <= (1024 * 1024)) {
                        return@launch
                    }

                    val sp = PreferenceHelper.getInstance().sharedPreferences
                    val editor = sp.edit()
                    var dirty = false

                    sp.all.keys.forEach { key ->
                        if (key.contains("kv_o_u_info")) {
                            editor.remove(key)
                            dirty = true
                        }
                    }

                    // Commits only when at least one key was removed.
                    if (dirty) {
                        editor.apply()
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * Holds at most 150 entries and evicts the least recently read one, so hits here can disappear
     * and fall through to the slower layers.
     */
    private val innerCache = FriendUserInfoLruCache()
    private val keyPrefix: String = "kv_o_u_info".appendUserId()

    /**
     * The SupervisorJob keeps one failed background write from cancelling the scope for later
     * launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val entityDaoLazy = lazy { createDao() }

    /**
     * Resolved on first use and then kept for the life of this instance.
     */
    private val currentUserIdLazy = lazy { fetchCurrentUserId() }
    /**
     * Written only by fetchFriend, so keys filled by update or loadCached still count as never
     * refreshed.
     */
    private val lastRefreshTimes: MutableMap<String, Long> = LinkedHashMap()

    /**
     * associateBy keeps the last item for a repeated key; for example botId "b1" with sceneId 3
     * becomes key "b1-3", and a null botId becomes "-3".
     */
    override suspend fun update(userInfoList: List<FriendUserInfo>) {
        val userInfoMap = userInfoList.associateBy { buildKey(it.botId.orEmpty(), it.sceneId.toString()) }

        // Must run before putAll, or every entry would be compared with itself and nothing would
        // count as changed.
        val sessionKeysToUpdate = collectChangedKeys(userInfoMap)

        innerCache.putAll(userInfoMap)
        // update returns before this block finishes, so the database and KV may still hold old
        // data right after the call.
        scope.launch {
            val entityList = userInfoMap.values.map {
                UserCacheEntity(
                    uid = it.botId.orEmpty(),
                    sceneId = it.sceneId.toString(),
                    jsonData = JsonUtils.toJson(it) ?: "",
                    refreshTime = System.currentTimeMillis()
                )
            }

            withContext(Dispatchers.IO) {
                openDatabase()?.userDao()?.insertAll(entityList)
            }

            // Legacy KV copies are removed only after the insert, so loadCached finds the database
            // row first.
            userInfoMap.values.forEach { KvDelegate.getInstance().remove(kvKey(it.botId, it.sceneId.toString())) }
            postSessionUpdates(sessionKeysToUpdate)
        }
    }

    /**
     * Tries memory, then self info, then database or KV, and fetches from the repository only when
     * all of those miss.
     */
    override suspend fun getFriend(botId: String, sceneId: String, source: String): FriendUserInfo? {
        return innerCache[buildKey(botId, sceneId)]
            ?: buildSelfInfo(botId)
            ?: loadCached(botId, sceneId)
            ?: fetchFriend(botId, sceneId, source)
    }

    override suspend fun fetchFriend(botId: String, sceneId: String, source: String): FriendUserInfo? {
        // Runs in the cache scope, so the repository call happens on IO.
        return withContext(scope.coroutineContext) {
            val selfInfo = buildSelfInfo(botId)
            if (selfInfo != null) {
                return@withContext selfInfo
            }

            try {
                // A null result stores nothing, but the refresh time is still recorded. On an
                // exception the method still returns whatever is in memory, which may be stale or
                // null.
                val entity = getDao().getUser(botId, sceneId, source)
                update(listOfNotNull(entity))
                lastRefreshTimes[buildKey(botId, sceneId)] = System.currentTimeMillis()
            } catch (e: Exception) {
                MDLog.e("UserCache", e.message)
            }

            innerCache[buildKey(botId, sceneId)]
        }
    }

    /**
     * The memory entry is removed at once, while database and KV removal happen later in the
     * background.
     */
    override suspend fun delete(botId: String, sceneId: String) {
        innerCache.remove(buildKey(botId, sceneId))
        scope.launch {
            withContext(Dispatchers.IO) {
                openDatabase()?.userDao()?.deleteByUidAndScene(botId, sceneId)
            }

            KvDelegate.getInstance().remove(kvKey(botId, sceneId))
        }
    }

    /**
     * Same lookup order as getFriend, but it never goes to the repository.
     */
    override suspend fun getIfCached(botId: String, sceneId: String): FriendUserInfo? {
        return innerCache[buildKey(botId, sceneId)]
            ?: buildSelfInfo(botId)
            ?: loadCached(botId, sceneId)
    }

    override fun onUserSwitched(uid: String) {
    }

    override suspend fun refreshIfStale(
        botId: String,
        maxAgeMillis: Long,
        sceneId: String,
        source: String
    ): FriendUserInfo? {
        val now = System.currentTimeMillis()
        val last = lastRefreshTimes[buildKey(botId, sceneId)]
        // A key never fetched counts as last refreshed at 0. For example, with maxAgeMillis 60000
        // and a fetch 30000 ms ago, 30000 <= 60000, so it returns null without fetching.
        if (now - (last ?: 0L) <= maxAgeMillis) {
            return null
        }
        return fetchFriend(botId, sceneId, source)
    }

    private suspend fun loadCached(botId: String, sceneId: String): FriendUserInfo? {
        return withContext(scope.coroutineContext) {
            var result: FriendUserInfo? = null
            // If a database row exists, let returns Unit, so the KV branch is skipped even when
            // that row's JSON fails to parse and result stays null.
            withContext(Dispatchers.IO) {
                openDatabase()?.userDao()?.findByUidAndScene(botId, sceneId)
            }?.let { entity ->
                result = runCatching {
                    JsonUtils.fromJson(entity.jsonData, FriendUserInfo::class.java)
                }.onFailure {
                    MDLog.e("UserCache", "parse DB json error: ${it.message}")
                }.getOrNull()
            } ?: run {
                val key = kvKey(botId, sceneId)
                val kvJson = KvDelegate.getInstance().getString(key, "")!!
                if (kvJson.isNotEmpty()) {
                    // Migrate the legacy KV entry into the database, then drop it from KV
                    result = runCatching {
                        JsonUtils.fromJson(kvJson, FriendUserInfo::class.java)?.also {
                            withContext(Dispatchers.IO) {
                                openDatabase()?.userDao()?.insert(
                                    UserCacheEntity(
                                        uid = botId,
                                        sceneId = sceneId,
                                        jsonData = kvJson,
                                        refreshTime = System.currentTimeMillis()
                                    )
                                )
                            }
                            KvDelegate.getInstance().remove(key)
                        }
                    }.onFailure {
                        MDLog.e("UserCache", "parse KV json error: ${it.message}")
                    }.getOrNull()
                }
            }
            // A hit from either store is put into memory, so the next lookup skips the database.
            result?.let { innerCache[buildKey(botId, sceneId)] = it }
            result
        }
    }

    /**
     * Only keys already in memory with a different value (by equals) count, so new entries post no
     * event; the list holds botIds, not cache keys.
     */
    private fun collectChangedKeys(userInfoMap: Map<String, FriendUserInfo>): List<String?> {
        val changedKeys = mutableListOf<String?>()
        for (info in userInfoMap.values) {
            val existing = innerCache[buildKey(info.botId, info.sceneId.toString())]
            if (existing != null && existing != info) {
                changedKeys += info.botId
            }
        }
        return changedKeys
    }

    /**
     * Rebuilt on every call and never cached. Each field falls back from the KV value to the login
     * info, and ends up empty if both are missing.
     */
    private fun buildSelfInfo(botId: String): FriendUserInfo? {
        if (botId != currentUserId()) return null

        val currentInfo = FriendUserInfo().apply {
            this.botId = botId
        }

        var name = KvDelegate.getInstance().getString("user_name_key".appendUserId(), "")
        if (name.isEmpty()) {
            name = UserManager.getInstance().loginInfo?.nickname.orEmpty()
        }
        currentInfo.botName = name

        var avatar = KvDelegate.getInstance().getString("user_avatar_key".appendUserId(), "")
        if (avatar.isEmpty()) {
            avatar = UserManager.getInstance().loginInfo?.avatar.orEmpty()
        }
        currentInfo.avatar = avatar

        return currentInfo
    }

    /**
     * A null botId becomes the text "null" here, for example "null-2".
     */
    private fun buildKey(botId: String?, sceneId: String): String = "$botId-$sceneId"

    private fun kvKey(botId: String?, sceneId: String): String = keyPrefix + buildKey(botId, sceneId)

    private fun createDao(): UserRepository = UserRepository()

    private fun fetchCurrentUserId(): String = UserManager.getInstance().userId.orEmpty()

    private fun currentUserId(): String = currentUserIdLazy.value

    private fun getDao(): UserRepository = entityDaoLazy.value

    /**
     * Returns null when no application is available, which turns every database step into a no-op.
     */
    private fun openDatabase(): UserDatabase? = AppContextHolder.getApplication()?.let {
        UserDatabase.getInstance(it)
    }

    /**
     * Posts one SessionUpdateEvent per non-null botId.
     */
    private fun postSessionUpdates(keys: List<String?>) {
        keys.filterNotNull().forEach { key ->
            EventBus.getDefault().post(SessionUpdateEvent(1, 1, key))
        }
    }
}
