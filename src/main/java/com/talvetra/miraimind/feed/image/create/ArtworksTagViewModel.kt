/*
 * Loads a feed post's detail and tags and saves artworks through FeedImageRepository, posting each
 * result to a LiveData for the screen to observe. One detail request fills both feedDetailLiveData
 * and tagListLiveData, and a failed save posts null to saveArtworksLiveData.
 */
package com.talvetra.miraimind.feed.image.create

import androidx.lifecycle.MutableLiveData
import com.dd.base.api.ApiException
import com.talvetra.miraimind.account.bean.PersionLabel
import com.talvetra.miraimind.feed.image.ArtworksFeedDetail
import com.talvetra.miraimind.feed.image.SaveArtworksParam
import com.talvetra.miraimind.feed.image.FeedImageRepository
import com.talvetra.miraimind.feed.image.SaveArtworksBean
import app.common2.stringOrDefault
import app.common2.stringOrEmpty
import im.viewmodel.BaseViewModel

class ArtworksTagViewModel : BaseViewModel() {

    val tagListLiveData = MutableLiveData<ArrayList<PersionLabel>>()
    val saveArtworksLiveData = MutableLiveData<SaveArtworksBean>()
    val feedDetailLiveData = MutableLiveData<ArtworksFeedDetail>()

    private val service by lazy { FeedImageRepository() }

    fun loadFeedDetail(feedId: String) {
        // An empty id makes no request and leaves both LiveData untouched.
        if (feedId.isEmpty()) return
        launchApi({
            val detail = service.feedDetail(feedId)
            detail.generateImageBo?.apply {
                // The flag is true only when the value after stringOrDefault("1") equals "1"; for
                // example, "0" gives false.
                imagePromptAvailable = detail.imagePromptEnable.stringOrDefault("1") == "1"
            }
            feedDetailLiveData.postValue(detail)
            val list = detail.tagInfoList

            // Each tag becomes a PersionLabel with its id and name, and a null tag list posts an
            // empty list rather than null.
            tagListLiveData.postValue(ArrayList(list?.map {
                PersionLabel(
                    id = it.tagId.stringOrEmpty(),
                    tagName = it.tagName
                )
            } ?: arrayListOf()))
        })
    }

    fun saveArtworks(param: SaveArtworksParam) {
        launchApi({
            val saveArtworks = service.saveArtworks(param)
            saveArtworksLiveData.postValue(saveArtworks)
        }, {
            onSaveError(it)
        })
    }

    private fun onSaveError(e: ApiException) {
        saveArtworksLiveData.postValue(null)
    }

    fun setTagList(list: ArrayList<PersionLabel>?) {
        // Posts the given list as it is, so a null argument reaches observers as null.
        tagListLiveData.postValue(list)
    }

}
