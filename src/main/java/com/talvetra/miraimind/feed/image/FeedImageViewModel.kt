/*
 * Serves two paged feeds, artworks and models, plus likes to observers through LiveData. Each feed
 * keeps a page counter and a loading flag shared by its first-page and load-more calls. A
 * first-page call races the network against a one-second timeout and may post cached data before
 * the fresh result. Load-more calls post each new page until the server reports no pages remain.
 * On errors each feed posts a cached or empty list and clears its flag so a later call can run
 * again.
 */
package com.talvetra.miraimind.feed.image

import androidx.lifecycle.MutableLiveData
import com.dd.base.api.ApiException
import im.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class FeedImageViewModel : BaseViewModel() {

    /**
     * The repository is built on first use, not when the view model is constructed.
     */
    private val repositoryLazy = lazy { createRepository() }
    private val firstArtworksLive: MutableLiveData<Pair<CreateFeedInfo?, List<Any>>> = MutableLiveData()
    private val artworksLive: MutableLiveData<List<Any>> = MutableLiveData()
    private val firstModelsLive: MutableLiveData<Pair<CreateFeedInfo?, List<Any>>> = MutableLiveData()
    private val modelsLive: MutableLiveData<List<Any>> = MutableLiveData()
    private val likeResultLive: MutableLiveData<LikeBean> = MutableLiveData()
    /**
     * Holds the id and like type of a failed like; the exception itself is not passed on.
     */
    private val likeFailureLive: MutableLiveData<Pair<String, String>> = MutableLiveData()
    /**
     * Holds the remain value from the last response; 0 makes loadMoreArtworks return at once, and
     * starting at 1 lets the first load-more through.
     */
    private var artworksPage = 1
    /**
     * Shared by firstArtworksPage and loadMoreArtworks, so while either is in flight the other
     * returns without doing anything.
     */
    private var artworksLoading = false
    private var modelsPage = 1
    private var modelsLoading = false

    private fun createRepository() = FeedImageRepository()

    fun getArtworksLive(): MutableLiveData<List<Any>> {
        return artworksLive
    }

    fun getModelsLive(): MutableLiveData<List<Any>> {
        return modelsLive
    }

    private fun getRepository(): FeedImageRepository {
        return repositoryLazy.value
    }

    fun getFirstArtworksLive(): MutableLiveData<Pair<CreateFeedInfo?, List<Any>>> {
        return firstArtworksLive
    }

    fun getFirstModelsLive(): MutableLiveData<Pair<CreateFeedInfo?, List<Any>>> {
        return firstModelsLive
    }

    fun getLikeResultLive(): MutableLiveData<LikeBean> {
        return likeResultLive
    }

    fun getLikeFailureLive(): MutableLiveData<Pair<String, String>> {
        return likeFailureLive
    }

    fun like(id: String, likeType: String) {
        launchApi(
            block = {
                getLikeResultLive().postValue(getRepository().like(id, likeType))
            },
            onError = { onLikeError(id, likeType, it) }
        )
    }

    /**
     * Only the id and type are posted, so observers cannot tell which error occurred.
     */
    private fun onLikeError(id: String, likeType: String, it: ApiException) {
        likeFailureLive.postValue(id to likeType)
    }

    fun loadMoreArtworks(sort: String, pageSource: String, category: String, creatorId: String) {
        // 上次加载还没结束 or 已加载到最后一页了
        if (artworksLoading || artworksPage == 0) {
            return
        }
        // Set before the launch so that a second call made before this request finishes hits the
        // guard above.
        artworksLoading = true
        launchApi(
            block = {
                val response = checkNotNull(getRepository().loadMoreArtworks(sort, pageSource, category, creatorId))
                // 更新下page
                artworksPage = response.remain
                artworksLive.postValue(response.list)
                artworksLoading = false
            },
            onError = { onLoadMoreArtworksError(it) },
            true
        )
    }

    private fun onLoadMoreArtworksError(it: ApiException) {
        // An empty list is still posted on failure, and the flag is cleared so the next call can
        // retry.
        artworksLive.postValue(listOf())
        artworksLoading = false
    }

    fun loadMoreModel(sort: String, reselect: String, pageSource: String) {
        if (modelsLoading || modelsPage == 0) {
            return
        }
        modelsLoading = true
        launchApi(
            block = {
                val response = checkNotNull(getRepository().loadMoreModel(sort, reselect, pageSource))
                modelsPage = response.remain
                modelsLive.postValue(response.list)
                modelsLoading = false
            },
            onError = { onLoadMoreModelsError(it) },
            true
        )
    }

    private fun onLoadMoreModelsError(it: ApiException) {
        modelsLive.postValue(listOf())
        modelsLoading = false
    }

    fun firstArtworksPage(sort: String, pageSource: String, category: String, creatorId: String) {
        // Unlike load-more, there is no check for artworksPage == 0, so this can run after the
        // last page and resets the counter from the new response.
        if (artworksLoading)
            return

        artworksLoading = true
        launchApi(
            block = {
                val response = coroutineScope {
                    // The request runs in its own async child, so the timeout below only stops the
                    // waiting and does not cancel the request.
                    val contentDeferred = async {
                        checkNotNull(getRepository().firstArtworksPage(sort, pageSource, category, creatorId))
                    }
                    // 1秒内接口未返回时先展示缓存，再等待接口结果
                    withTimeoutOrNull(1000) {
                        contentDeferred.await()
                    } ?: run {
                        // Reached only on timeout, since the deferred value is never null: for
                        // example, with a 1500 ms response, a non-empty cache is posted at 1000 ms
                        // and the fresh list at 1500 ms, so observers get two posts.
                        getRepository().getCachedArtworks(sort, pageSource, category, creatorId)
                            ?.takeIf { it.list.isNotEmpty() }
                            ?.let {
                                firstArtworksLive.postValue(it.createInfo to it.list)
                            }
                        contentDeferred.await()
                    }
                }
                artworksPage = response.remain
                firstArtworksLive.postValue(response.createInfo to response.list)
                artworksLoading = false
            },
            onError = { fallbackFirstArtworks(sort, pageSource, category, creatorId, it) },
            true
        )
    }

    /**
     * Serves the cached first page after an error, or (null, empty list) when the cache is missing
     * or empty; the page counter is left unchanged.
     */
    private fun fallbackFirstArtworks(sort: String, pageSource: String, category: String, creatorId: String, it: ApiException) {
        val cacheEntry = getRepository().getCachedArtworks(sort, pageSource, category, creatorId)?.takeIf { it.list.isNotEmpty() }
        firstArtworksLive.postValue(cacheEntry?.createInfo to (cacheEntry?.list ?: listOf()))
        artworksLoading = false
    }

    /**
     * Follows the same timeout and cache flow as firstArtworksPage, using the models counter, flag
     * and LiveData.
     */
    fun firstModelPage(sort: String, reselect: String, pageSource: String) {
        if (modelsLoading)
            return

        modelsLoading = true
        launchApi(
            block = {
                val response = coroutineScope {
                    // Runs as a child of coroutineScope, so the scope does not return until this
                    // request has finished.
                    val deferred = async { checkNotNull(getRepository().firstModelPage(sort, reselect, pageSource)) }
                    // 1秒内接口未返回时先展示缓存，再等待接口结果
                    withTimeoutOrNull(1000) {
                        deferred.await()
                    } ?: run {
                        // Only a non-empty cache is posted here, so an empty cache causes no early
                        // post.
                        getRepository().getCachedModels(sort, reselect, pageSource)
                            ?.takeIf { it.list.isNotEmpty() }
                            ?.let {
                                firstModelsLive.postValue(it.createInfo to it.list)
                            }
                        deferred.await()
                    }
                }
                modelsPage = response.remain
                firstModelsLive.postValue(response.createInfo to response.list)
                modelsLoading = false
            },
            onError = { fallbackFirstModels(sort, reselect, pageSource, it) },
            true
        )
    }

    /**
     * When there is no usable cache, createInfo is null and the list is empty; modelsPage keeps
     * its previous value.
     */
    private fun fallbackFirstModels(sort: String, reselect: String, pageSource: String, it: ApiException) {
        val cacheEntry = getRepository().getCachedModels(sort, reselect, pageSource)?.takeIf { it.list.isNotEmpty() }
        firstModelsLive.postValue(cacheEntry?.createInfo to (cacheEntry?.list ?: listOf()))
        modelsLoading = false
    }

}
