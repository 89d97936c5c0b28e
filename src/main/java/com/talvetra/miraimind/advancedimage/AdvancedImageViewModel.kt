/*
 * Holds the state for the advanced image screens. Each public method starts one launchApi request
 * against one of two lazily built repositories and posts the outcome to a LiveData field that the
 * UI observes. Generated images arrive in two lists: imageList for a fresh first page and
 * moreImageList for later pages. A private loading flag shared by both loaders keeps loadMore from
 * firing while either request runs. Publishing, regenerating, deleting, detail and float-view
 * calls each report through their own LiveData.
 */
package com.talvetra.miraimind.advancedimage

import androidx.lifecycle.MutableLiveData
import app.widget.Resource
import com.talvetra.miraimind.account.bean.AdvancedImageBean
import com.talvetra.miraimind.advancedimage.detail.AdvancedGenerateImageResult
import com.talvetra.miraimind.advancedimage.detail.RegenerateImageResult
import com.talvetra.miraimind.multiimage.bean.GenerateFloatBean
import im.viewmodel.BaseViewModel
import multiimage.repository.MultiImageRepository

class AdvancedImageViewModel : BaseViewModel() {

    val repository: AdvancedImageRepository by lazy { AdvancedImageRepository() }


    val service: MultiImageRepository by lazy { MultiImageRepository() }


    val imageList = MutableLiveData<List<AdvancedImageBean>>()
    val moreImageList = MutableLiveData<List<AdvancedImageBean>>()
    var generatingState = MutableLiveData<Boolean>()
    var pendingState = MutableLiveData<Boolean>()

    var floatData = MutableLiveData<GenerateFloatBean>()
    val generateResult = MutableLiveData<AdvancedGenerateImageResult>()
    val deleteResult = MutableLiveData<Any>()
    val regenerateResult = MutableLiveData<Resource<RegenerateImageResult>>()


    private var loading = false
    var transmit = ""
    var generateSource = ""

    /**
     * Requests a page for source without the true flag that generatedImageList passes, and
     * replaces moreImageList's value rather than adding to imageList.
     */
    fun loadMore(source:String = "") {
        // Skip while a page request is still running
        if (loading) return
        loading = true
        launchApi({
            val result = repository.getGeneratedImage(source)
            moreImageList.postValue(result)
            loading = false
        }, {
            // Clearing the flag in this second block too keeps a request that stops before the
            // first block's end from blocking every later loadMore.
            loading = false
        })
    }


    fun publishImageForRelation(
        generateId: String, botId: String, imageUrl: String,
        rank: Int, awardSourcePage: String
    ) {
        launchApi({
            service.publishImage(
                generateId,
                botId,
                imageUrl,
                "award",
                0,
                "IPretention",
                rank,
                awardSourcePage
            )
            // Posted only after publishImage returns, so observers see true once the publish call
            // has finished.
            pendingState.postValue(true)
        }, showLoading = false)
    }

    fun regenerateAdvancedImage(generateId: String, referenceImage: String, botId: String) {
        launchApi({
            val regenerateImageResult = repository.regenerateAdvancedImage(generateId, referenceImage, botId)
            regenerateResult.postValue(Resource(regenerateImageResult))
        }, {
            // A Resource holding null tells the observer that the regenerate call gave no result.
            regenerateResult.postValue(Resource(null))
        })
    }

    fun deleteAdvancedImage(generateId: String) {
        launchApi({
            repository.deleteAdvancedImage2(generateId)
            // The value 1 carries no data beyond signalling that the delete call returned.
            deleteResult.postValue(1)
        })
    }

    fun generateImageDetail(generateId: String) {
        launchApi({
            val advancedGenerateImageResult = repository.generateImageResult(generateId)
            generateResult.postValue(advancedGenerateImageResult)
        })
    }

    fun generatedImageList(source:String = "") {
        // Set without checking, so a first-page load always starts and also holds off loadMore
        // until it ends.
        loading = true
        launchApi({
            val result = repository.getGeneratedImage(source, true)
            imageList.postValue(result)
            loading = false
        }, {
            loading = false
        })
    }

    fun getDataForFloatView() {
        launchApi({
            val generateFloatView = service.getFloatViewData()
            floatData.postValue(generateFloatView)
        }, showLoading = false)
    }

}
