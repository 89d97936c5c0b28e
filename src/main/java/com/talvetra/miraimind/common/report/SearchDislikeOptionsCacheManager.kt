/*
 * Keeps the search dislike option groups as JSON in key-value storage and returns one group from
 * them. Reads try the cache first. On a miss, an IO coroutine fetches the list only for a
 * logged-in user, stores the JSON and passes the picked group to the callback on the main thread.
 * Parse and network failures give null instead of exceptions.
 */
package com.talvetra.miraimind.common.report

import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.storage.KvDelegate

object SearchDislikeOptionsCacheManager {

    private const val cacheKey = "key_search_dislike_options"
    private val gson = Gson()
    private val listType = object : TypeToken<List<DislikeBotOptionsResponseBean>>() {}.type
    @get:JvmName("lazyRepository")
    private val repository: SearchDislikeOptionsRepository by lazy { SearchDislikeOptionsRepository() }

    fun getRepository(): SearchDislikeOptionsRepository {
        return repository
    }

    //从缓存去举报原因数据
    fun getCachedReasonSection(): DislikeBotOptionsResponseBean? {
        val raw = KvDelegate.getInstance().getString(cacheKey, "")!!
        // An empty string means nothing was saved, so null is returned without parsing.
        if (raw.isEmpty()) return null
        return runCatching {
            gson.fromJson<List<DislikeBotOptionsResponseBean>>(raw, listType)
        }.getOrNull()?.let { pickReasonSection(it) }
    }

    //从远程拿到数据并缓存
    suspend fun fetchAndCacheRemote(): DislikeBotOptionsResponseBean? {
        if (!UserManager.getInstance().isLogin) {
            return null
        }
        return runCatching {
            val list = getRepository().getSearchDislikeOptions()
            // The whole list is stored before a group is picked, so later cache reads can choose
            // from every group.
            KvDelegate.getInstance().saveValue(cacheKey, gson.toJson(list))
            pickReasonSection(list)
        }.getOrNull()
    }

    //先读缓存，缓存未命中时从远程拿到数据并在主线程回调（失败时回调 null）
    fun fetchReasonSectionIfCacheMiss(callback: (DislikeBotOptionsResponseBean?) -> Unit) {
        val cached = getCachedReasonSection()
        if (cached != null) {
            callback(cached)
            return
        }
        // Each call launches in a new scope that this object keeps no reference to.
        CoroutineScope(Dispatchers.IO).launch {
            val remote = fetchAndCacheRemote()
            withContext(Dispatchers.Main) { callback(remote) }
        }
    }

    //优先取 alias 为 search_reason 的分组，否则取第一个
    private fun pickReasonSection(list: List<DislikeBotOptionsResponseBean>): DislikeBotOptionsResponseBean? {
        // For aliases a, search_reason, b the second group is returned; for a, b the first; for an
        // empty list null.
        return list.firstOrNull { it.alias == "search_reason" } ?: list.firstOrNull()
    }

    fun prefetchOnColdStart() {
        CoroutineScope(Dispatchers.IO).launch {
            fetchAndCacheRemote()
        }
    }
}
