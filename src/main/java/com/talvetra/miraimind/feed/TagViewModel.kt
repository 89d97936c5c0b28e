/*
 * Exposes the tag list, the selected tag id and the selected tab index as LiveData; setInitialData
 * loads tags and marks the first selected, while selectTag and setSelectedIndex record later
 * choices.
 */
package com.talvetra.miraimind.feed

import androidx.lifecycle.MutableLiveData
import com.talvetra.miraimind.feed.bean.TagItem
import feed.FeedRepository
import im.viewmodel.BaseViewModel

class TagViewModel: BaseViewModel() {
    companion object{
        const val MAX_TAG_COUNT = 1
        const val DEFAULT_TAG_COUNT = 2
    }
    private val repository: FeedRepository by lazy { FeedRepository() }
    private val _tagListLiveData = MutableLiveData<List<TagItem>>()
    val tagList2 :MutableLiveData<List<TagItem>>
        get() = _tagListLiveData

    //需要选中的tag
    private val _selectedTagIdsLiveData = MutableLiveData<String>()
    val selectedTagId :MutableLiveData<String>
        get() = _selectedTagIdsLiveData

    //需要选中的tab
    private val _selectedIndexLiveData = MutableLiveData<Int>()
    val selectedIndex :MutableLiveData<Int>
        get() = _selectedIndexLiveData
    /**
     * Flips isSelected on the existing items without re-emitting the list, so tagList2 observers
     * get no update; before loading, only the id is stored. Uses setValue, so call on the main
     * thread.
     */
    fun selectTag(id:String) {
        _tagListLiveData.value?.let { tagList ->
            tagList.forEach {
                it.isSelected=(it.id == id)
            }
        }
        _selectedTagIdsLiveData.value=id
    }
    //加载标签列表并默认选中第一个
    fun setInitialData() {
        // postValue allows posting off the main thread; an empty result selects nothing but is
        // still posted.
        launchApi(
            block = {
                val list = repository.getFeedTagList().tagList
                list.firstOrNull()?.isSelected = true
                tagList2.postValue(list)
            }
        )
    }
    /**
     * Nothing here keeps this index in step with selectedTagId.
     */
    fun setSelectedIndex(index:Int) {
        _selectedIndexLiveData.value=index
    }
}
