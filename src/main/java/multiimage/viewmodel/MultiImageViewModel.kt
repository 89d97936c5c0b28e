/*
 * Supplies a multi-image screen with album pages, coin balance, image generation, publishing and
 * level-unlock data, all exposed as LiveData. Each public method runs one repository call inside
 * launchApi and posts the result to its own LiveData. Album paging shares the transmit cursor:
 * getFirstPageAlbumList resets it, and then each getLoadMoreAlbumList call sends it and stores the
 * next one. Failure paths post flags such as firstPageError, loadMoreDone, actionFinished or
 * albumUpdated=false, so observers can tell that a request has ended.
 */
package multiimage.viewmodel

import androidx.lifecycle.MutableLiveData
import chat.coin.ChatCoinRepository
import com.talvetra.miraimind.account.bean.GenerateImageBean
import com.talvetra.miraimind.multiimage.bean.AlbumCount
import com.talvetra.miraimind.multiimage.bean.EmptyAlbumsInfo
import com.talvetra.miraimind.multiimage.bean.LevelUnlockBean
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumInfo
import com.talvetra.miraimind.multiimage.bean.MultiImageResBean
import com.talvetra.miraimind.pay.bean.PayCoinLeftBean
import im.viewmodel.BaseViewModel
import multiimage.repository.MultiImageRepository

class MultiImageViewModel : BaseViewModel() {
    /**
     * Both repositories are built lazily on first access, so a screen that never asks for the coin
     * balance never creates the ChatCoinRepository.
     */
    private val apiService by lazy { ChatCoinRepository() }
    private val repository by lazy { MultiImageRepository() }

    // Paging cursor returned by the server for the next album page
    var transmit = ""

    var hasMore = MutableLiveData<Boolean>()
    var loadMoreDone = MutableLiveData<Boolean>()
    var firstPageError = MutableLiveData<Boolean>()
    var coinLeft = MutableLiveData<PayCoinLeftBean>()
    var imageResult = MutableLiveData<MultiImageResBean>()
    var generatedImage = MutableLiveData<GenerateImageBean>()
    var actionFinished = MutableLiveData<Boolean>()
    var publishSuccess = MutableLiveData<Boolean>()
    var albumCount = MutableLiveData<AlbumCount>()
    var albumUpdated = MutableLiveData<Boolean>()
    var awardPublished = MutableLiveData<Boolean>()


    val albums = MutableLiveData<List<MultiImageAlbumInfo>>()
    val owner = MutableLiveData<String>()
    val emptyAlbumsInfo = MutableLiveData<EmptyAlbumsInfo>()
    /**
     * Holds only the albums of the latest load-more page, not a running total; the first-page load
     * resets it to an empty list.
     */
    val pagedAlbums = MutableLiveData<List<MultiImageAlbumInfo>>()
    val levelUnlockList = MutableLiveData<List<LevelUnlockBean>>()


    fun getCoinLeftCount() {
        launchApi({
            val result = apiService.getCoinLeftCount()
            coinLeft.postValue(result)
        }, showLoading = true)
    }

    fun getFirstPageAlbumList(originalBotId: String, source: String) {
        launchApi({
            val result = repository.getBotAlbums("", originalBotId, source)

            owner.postValue(result.owner)
            emptyAlbumsInfo.postValue(result.emptyAlbumsInfo)

            // A null pageInfo leaves the cursor as the same empty string that the first-page
            // request sends.
            transmit = result.pageInfo?.transmit ?: ""
            pagedAlbums.postValue(mutableListOf())
            // 仅第一页
            albums.postValue(result.albums)
            // Comparing a nullable remain with 1 gives false when pageInfo is null, and also for
            // values such as 0 or 2, so hasMore is true only when remain is exactly 1.
            hasMore.postValue(result.pageInfo?.remain == 1)
        }, onError = {
            firstPageError.postValue(true)
        })
    }


    fun getIPDetail(botId: String, generateId: String) {
        launchApi({
            val detail = repository.getGenerateDetail(botId, generateId)
            imageResult.postValue(detail)
        }, showLoading = false)
    }

    fun getLevelUnlockList(botId: String) {
        launchApi({
            val list = repository.getLevelUnlockList(botId)
            levelUnlockList.postValue(list)
        }, showLoading = true)
    }

    fun getLoadMoreAlbumList(originalBotId: String, source: String) {
        launchApi({
            // Sends the cursor stored by the previous page request, so a load-more must follow a
            // first-page load for the cursor to be set.
            val result = repository.getBotAlbums(transmit, originalBotId, source)
            val page = result.pageInfo
            transmit = page?.transmit ?: ""
            hasMore.postValue(page?.remain == 1)
            // loadMoreDone is set to true on both success and failure, so a loading-more indicator
            // can always be cleared.
            loadMoreDone.postValue(true)
            pagedAlbums.postValue(result.albums)
        }, onError = {
            loadMoreDone.postValue(true)
        })
    }

    fun publishImage(generateId: String, botId: String, imageUrl: String, unLockType: String, source: String, unlockValue: Int, unlockNumber: Int, awardSourcePage: String) {
        launchApi({
            repository.publishImage(generateId, botId, imageUrl, unLockType, unlockValue, source, unlockNumber, awardSourcePage)
            // Only the exact unlock type "award" goes to awardPublished, and every other value
            // goes to publishSuccess; a failed request posts only actionFinished.
            if (unLockType == "award") {
                awardPublished.postValue(true)
            } else {
                publishSuccess.postValue(true)
            }

        }, onError = {
            actionFinished.postValue(true)
        }, showLoading = false)
    }

    fun updateAlbum(action: String, albumId: String, value: Int) {
        launchApi({
            // A null or non-Boolean result is treated as false, the same value the error path
            // posts.
            val success = repository.updateAlbum(action, albumId, value) as? Boolean ?: false
            albumUpdated.postValue(success)
        }, onError = {
            albumUpdated.postValue(false)
        })
    }

    fun generate(botId: String, inputText: String, weight: Float, count: Int) {
        launchApi({
            val result = repository.generateImage(botId, inputText, weight, count)
            // actionFinished is posted on both success and failure, and on success it comes before
            // the generated result.
            actionFinished.postValue(true)
            generatedImage.postValue(result)
        }, onError = {
            actionFinished.postValue(true)
        }, showLoading = true)
    }

    fun getAlbumCount(botId: String) {
        launchApi({
            val result = repository.getAlbumCount(botId)
            // Success posts only the count; only the error path sets actionFinished here.
            albumCount.postValue(result)

        }, onError = {
            actionFinished.postValue(true)
        }, showLoading = true)
    }
}
