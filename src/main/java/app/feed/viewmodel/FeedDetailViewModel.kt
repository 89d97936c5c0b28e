/*
 * Loads a group's feed detail in pages that share the server-issued transmit cursor. getData
 * fetches the first page with an empty cursor and clears pagedItems. loadMore sends the stored
 * cursor and posts only the new page, so it must follow a successful getData.
 */
package app.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvetra.miraimind.feed.bean.FeedBean
import com.talvetra.miraimind.feed.bean.FeedExtra
import feed.FeedRepository
import im.viewmodel.BaseViewModel

class FeedDetailViewModel : BaseViewModel() {

    private val repository by lazy { FeedRepository() }

    private var transmit: String = ""
    var feedList = MutableLiveData<ArrayList<FeedBean>>()
    var hasMore = MutableLiveData<Boolean>()
    var loadMoreState = MutableLiveData<Boolean>()
    var refreshState = MutableLiveData<Boolean>()
    var showEmpty = MutableLiveData<Boolean>()
    var extra = MutableLiveData<FeedExtra?>()
    var pagedItems = MutableLiveData<ArrayList<FeedBean>>()

    fun getData(groupId: String, action: Int) {
        launchApi(block = {
            transmit = ""
            val data = repository.getFeedDetailData("", groupId, action)
            transmit = data.transmit
            extra.postValue(data.extra)
            pagedItems.postValue(arrayListOf())
            feedList.postValue(data.list)
            hasMore.postValue(data.remain == 1)
            if (data.list.isNotEmpty()) {
                // An empty list never shows the empty state; otherwise it shows unless the first
                // item's theme is 2, e.g. theme 5 shows it.
                showEmpty.postValue(data.list[0].theme != 2)
            } else {
                showEmpty.postValue(false)
            }
        }, onError = { refreshState.postValue(true) })
    }

    fun loadMore(groupId: String, action: Int) {
        launchApi(block = {
            val data = repository.getFeedDetailData(transmit, groupId, action)
            transmit = data.transmit
            hasMore.postValue(data.remain == 1)
            loadMoreState.postValue(true)
            pagedItems.postValue(data.list)
        }, onError = { loadMoreState.postValue(true) })
    }
}
