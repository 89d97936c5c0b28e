/*
 * Loads a paginated home feed into LiveData, tracks paging state, and also reports feed exposure
 * and refreshes a friend's profile. fetchHomeFeeds loads the first page; while the request is slow
 * it may show the cached feed, and on failure it falls back to that cache. loadMore then follows
 * the transmit cursor while remain is 1, and seenIds drops items already shown. isLoading, shared
 * by both paths, keeps a second feed request from starting while one is running.
 */
package com.talvetra.miraimind.fragment.home

import androidx.lifecycle.MutableLiveData
import app.user.FriendUserManager
import app.user.UserRepository
import com.dd.base.api.ApiException
import com.google.gson.Gson
import com.talvetra.miraimind.cache.FeedCacheHelper
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.bean.HomeFeedBean
import im.viewmodel.BaseViewModel

class HomeViewModel : BaseViewModel() {

    /** 懒加载：首次访问时创建，不在 field-init 之前 */
    private val repositoryLazy = kotlin.lazy { createRepository() }
    private val repository: UserRepository get() = repositoryLazy.value

    private val gson = Gson()

    var friendInfo = MutableLiveData<FriendUserInfo>()
    var feeds = MutableLiveData<List<HomeFeedBean.FeedInfo>>()
    var loadMoreFeeds = MutableLiveData<List<HomeFeedBean.FeedInfo>>()

    private var isLoading = false
    private var transmit = ""
    /**
     * A value of 1 means more pages exist, and loadMore runs only in that state.
     */
    private var remain = 1
    /**
     * Holds the feed keys already posted: chatGroupId for theme 15 and botId for other themes.
     */
    private val seenIds = mutableSetOf<String?>()
    private var lastRequestTime = 0L

    fun isFirstPage(): Boolean = remain == 1
    fun isOnFirstPage(): Boolean = remain == 1

    /**
     * 懒创建 Repository
     */
    private fun createRepository(): UserRepository {
        return UserRepository()
    }

    fun fetchHomeFeeds(forceRefresh: Boolean = true, onResult: ((Boolean) -> Unit)? = null): Boolean {
        if (isLoading) return false
        // Calls that are not forced are dropped within 3000 ms of the last request; for example, a
        // call made 2500 ms after the last one returns false.
        if (!forceRefresh && System.currentTimeMillis() - lastRequestTime < 3000) return false
        isLoading = true
        lastRequestTime = System.currentTimeMillis()
        launchApi({
            // 请求较慢时先展示缓存数据，请求成功后写回缓存
            val result = FeedCacheHelper.withCacheAfterDelay(
                "cache_home_feed",
                { gson.fromJson(it, HomeFeedBean::class.java) },
                { gson.toJson(it) },
                { cached ->
                    cached.list?.takeIf { it.isNotEmpty() }?.let { cachedFeeds ->
                        feeds.postValue(cachedFeeds)
                        seenIds.addAll(cachedFeeds.map { info ->
                            if (info.theme == 15) info.source.chatGroupId else info.source.botId
                        })
                    }
                }
            ) {
                // An empty cursor asks for the first page, and a null response throws, which sends
                // control to the error callback.
                checkNotNull(repository.getHomeFeed(""))
            }
            // Clearing here drops the keys added from the cached preview, so later deduplication
            // matches only the network page.
            seenIds.clear()
            transmit = result.transmit
            remain = result.remain
            val list = result.list
            if (list != null) {
                feeds.postValue(list)
                seenIds.addAll(list.map { info ->
                    if (info.theme == 15) info.source.chatGroupId else info.source.botId
                })
            }
            isLoading = false
            onResult?.invoke(true)
        }, { onFeedListError(onResult, it) })
        // True only means a request was started, not that it succeeded.
        return true
    }

    /**
     * onResult receives true only when a non-empty cached list was posted; a parse failure is
     * swallowed and yields false.
     */
    private fun onFeedListError(onResult: ((Boolean) -> Unit)?, error: ApiException) {
        isLoading = false
        var from203Cache = false
        val cache = FeedCacheHelper.readCache("cache_home_feed")
        if (cache.isNotEmpty()) {
            try {
                val cachedResp = gson.fromJson(cache, HomeFeedBean::class.java)
                val cachedFeeds = cachedResp.list
                if (cachedFeeds != null && cachedFeeds.isNotEmpty()) {
                    feeds.postValue(cachedFeeds)
                    seenIds.addAll(cachedFeeds.map { info ->
                        if (info.theme == 15) info.source.chatGroupId else info.source.botId
                    })
                    from203Cache = true
                }
            } catch (_: Exception) { }
        }
        onResult?.invoke(from203Cache)
    }

    fun loadMore() {
        if (isLoading || remain != 1) return
                isLoading = true
        launchApi({
            val result = checkNotNull(repository.getHomeFeed(transmit))
            transmit = result.transmit
            remain = result.remain
            result.list?.let { newList ->
                val deduped = newList.filter { feedKey(it) !in seenIds }
                // If every item is a duplicate, nothing is posted, but transmit and remain have
                // still moved forward.
                if (deduped.isNotEmpty()) {
                    loadMoreFeeds.postValue(deduped)
                    seenIds.addAll(deduped.map {
                        when (it.theme) {
                            15 -> it.source.chatGroupId
                            16 -> it.source.samplingADInfo?.id.orEmpty()
                            else -> it.source.botId
                        }
                    })
                }
            }
                isLoading = false
        }, { onLoadMoreError(it) })
    }

    /**
     * Failure leaves transmit and remain unchanged, so the next loadMore retries the same cursor.
     */
    private fun onLoadMoreError(error: ApiException) {
                isLoading = false
    }

    private fun feedKey(it: HomeFeedBean.FeedInfo): String? {
        return when (it.theme) {
            15 -> it.source.chatGroupId
            16 -> it.source.samplingADInfo?.id
            else -> it.source.botId
        }
    }

    /**
     * The request runs without a loading indicator, and its result is not used.
     */
    fun exposeFeed(logMap: String) {
        launchApi({
            repository.exposureFeed(logMap)
        }, showLoading = false)
    }

    fun refreshNow(uid: String, sceneId: String) {
        launchApi({
            val info = FriendUserManager.fetchFriend(uid, sceneId, "HomeViewModel-refreshNow")
            // Only a non-null result reaches friendInfo.
            info?.let { friendInfo.postValue(it) }
        }, showLoading = false)
    }
}
