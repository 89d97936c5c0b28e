/*
 * Pages a list of talk styles into LiveData for a screen. refresh loads the first page into
 * styleList and clears moreStyles. loadMore pages onward from the last loaded styleId and posts
 * each new page to moreStyles. Both methods set hasMore and the shared cursor, so refresh should
 * run before any loadMore.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.mine.MineRepository
import com.talvetra.miraimind.account.bean.TalkStyleListBean
import im.viewmodel.BaseViewModel

class DialogueStyleDetailViewModel : BaseViewModel() {
    private val repository: MineRepository by lazy {
        MineRepository()
    }

    /**
     * The styleId of the last item in the latest non-empty page from either method; it stays 0
     * until one arrives, and an empty page leaves it unchanged.
     */
    private var lastStyleId = 0

    var styleList = MutableLiveData<List<TalkStyleListBean>>()
    var hasMore = MutableLiveData<Boolean>()
    var loadDone = MutableLiveData<Boolean>()
    var refreshFailed = MutableLiveData<Boolean>()
    var moreStyles = MutableLiveData<List<TalkStyleListBean>>()

    /**
     * Posts loadDone on success and failure alike, so a loading indicator can stop either way; an
     * empty page sets hasMore to false.
     */
    fun loadMore(page: Int) {
        launchApi({
            val list = repository.getTalkStyleDetailList(page, lastStyleId)
            if (list.list.isNotEmpty()) {
                lastStyleId = list.list[list.list.size - 1].styleId
            }
            hasMore.postValue(list.list.isNotEmpty())
            loadDone.postValue(true)
            moreStyles.postValue(list.list)
        }, {
            loadDone.postValue(true)
        })
    }

    fun refresh(page: Int) {
        launchApi({
            val list = repository.getTalkStyleDetailList(page)
            if (list.list.isNotEmpty()) {
                lastStyleId = list.list[list.list.size - 1].styleId
            }
            // Clearing moreStyles drops any appended page an observer may still hold from before
            // the refresh.
            moreStyles.postValue(mutableListOf())
            hasMore.postValue(list.list.isNotEmpty())
            styleList.postValue(list.list)
        }, {
            refreshFailed.postValue(true)
        })
    }
}
