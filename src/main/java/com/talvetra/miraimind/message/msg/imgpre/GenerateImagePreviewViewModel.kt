/*
 * Holds the like/dislike state for one previewed item and sends each change to the repository;
 * callers set chatWith, sceneId and messageId before calling the methods. behaviorState takes 0, 1
 * or 2. like and dislike set it with setValue before the request starts, so they must run on the
 * main thread and the UI updates without waiting for the server. unbindMoreImage reports its
 * outcome through unbindResult.
 */
package com.talvetra.miraimind.message.msg.imgpre

import androidx.lifecycle.MutableLiveData
import im.viewmodel.BaseViewModel

class GenerateImagePreviewViewModel : BaseViewModel() {
    val repository = GenerateImagePreviewRepository()
    val behaviorState = MutableLiveData<Int>()
    val unbindResult = MutableLiveData<Boolean>()
    var messageId = ""
    var sceneId = ""
    var chatWith = ""
    var moreImageId = ""
    var needRefresh = false

    fun fetchBehavior() {
        // Without chatWith no request is made and behaviorState keeps its previous value.
        if (chatWith.isEmpty()) return
        launchApi({
            val resp = repository.getBehavior(chatWith, sceneId, messageId)
            // A null response maps to 0, the cleared state.
            behaviorState.postValue(resp?.behaviorType ?: 0)
        }, showLoading = true)
    }

    fun like() {
        // A tap while at 1 clears to 0 and deletes the record. From 0 or 2 it sets 1, so a dislike
        // switches straight to a like.
        if (behaviorState.value == 1) {
            behaviorState.value = 0
            launchApi({ repository.deleteBehavior(chatWith, sceneId, messageId) }, showLoading = true)
        } else {
            behaviorState.value = 1
            launchApi({ repository.like(messageId, imMsgId = sceneId, generateId = chatWith) }, showLoading = true)
        }
    }

    fun dislike(): Boolean {
        val current = behaviorState.value ?: 0
        // Returns true only when this tap turns the state to 2. A second tap clears it and returns
        // false.
        if (current == 2) {
            behaviorState.value = 0
            launchApi({ repository.deleteBehavior(chatWith, sceneId, messageId) }, showLoading = true)
            return false
        } else {
            behaviorState.value = 2
            launchApi({ repository.dislike(messageId, imMsgId = sceneId, generateId = chatWith) }, showLoading = true)
            return true
        }
    }

    fun unbindMoreImage() {
        launchApi({
            val success = repository.unbindImage(moreImageId, chatWith)
            // On error false is posted too, so observers get a result either way.
            unbindResult.postValue(success)
        }, onError = { unbindResult.postValue(false) })
    }
}
