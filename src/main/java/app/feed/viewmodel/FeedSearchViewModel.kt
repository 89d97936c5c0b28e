/*
 * Runs a feed search and pages through its results, using a cursor string from each response to
 * ask for the next page. searchFeeds resets the cursor and publishes the first page to feeds, and
 * loadMoreFeeds publishes each later page to moreFeeds. Both update hasMore, so searchFeeds must
 * run before loadMoreFeeds can continue from a valid cursor.
 */
package app.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dd.base.api.ApiException
import com.talvetra.miraimind.feed.bean.FeedBean
import feed.FeedRepository
import im.viewmodel.BaseViewModel

class FeedSearchViewModel : BaseViewModel() {

    /**
     * Errors from the first search are dropped, so no LiveData changes when it fails.
     */
    private fun ignoreError(error: ApiException) {}
    /**
     * A failure while paging is reported through loadError, and the cursor keeps its old value.
     */
    private fun markLoadFailed(error: ApiException) {
        loadError.postValue(true)
    }

    fun searchFeeds(inputStr: String) {
        launchApi({
            // The cursor is cleared before the request, so a failed search leaves an empty cursor
            // and not one from an earlier query.
            transmit = ""
            val bean = feedBiz.getFeedSearchData(
                inputStr = inputStr
            )
            transmit = bean.transmit
            bean.list.forEach {
                it.source.inputStr = inputStr
            }
            feeds.postValue(bean.list)
            // An empty list clears any extra pages shown for the previous query.
            moreFeeds.postValue(arrayListOf())
            // A remain value of 1 means more pages exist; any other value ends paging.
            hasMore.postValue(bean.remain == 1)
        }, ::ignoreError)
    }

    fun loadMoreFeeds(inputStr: String) {
        launchApi({
            val bean = feedBiz.getFeedSearchData(
                inputStr = inputStr,
                index = transmit
            )
            transmit = bean.transmit
            hasMore.postValue(bean.remain == 1)
            loadError.postValue(false)
            bean.list.forEach {
                it.source.inputStr = inputStr
            }
            moreFeeds.postValue(bean.list)
        }, ::markLoadFailed)
    }

    private val feedBiz by lazy { FeedRepository() }

    var feeds = MutableLiveData<ArrayList<FeedBean>>()
    var hasMore = MutableLiveData<Boolean>()
    var moreFeeds = MutableLiveData<ArrayList<FeedBean>>()
    var loadError = MutableLiveData<Boolean>()

    // Paging cursor returned by the previous search response
    private var transmit: String = ""
}
