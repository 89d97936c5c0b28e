/*
 * Loads the search configuration and sends follow or unfollow requests, publishing each result
 * through LiveData for the screen to observe.
 */
package com.talvetra.miraimind.search

import androidx.lifecycle.MutableLiveData
import app.mine.MineRepository
import us.BaseThemeViewModel

class SearchViewModel : BaseThemeViewModel() {

    val queryLiveData = MutableLiveData<String>()
    val configLiveData = MutableLiveData<SearchConfig>()
    val followResultLiveData = MutableLiveData<Pair<String, String>>()
    private val repository by lazy { MineRepository() }

    override fun createRepository(): SearchRepository = SearchRepository()

    fun follow(createId: String, isFollow: Boolean) {

        launchApi({
            repository.follow(createId, isFollow, "search")
            // Posts the creator id with "1" for follow or "0" for unfollow, only after the
            // repository call has returned.
            followResultLiveData.postValue(Pair(createId, if (isFollow) "1" else "0"))
        })
    }


    fun getSearchConfig() {
        launchApi({
            val config =  createRepository().getSearchConfig()
            configLiveData.postValue(config)
        })
    }
}
