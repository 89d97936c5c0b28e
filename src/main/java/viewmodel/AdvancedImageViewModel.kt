/*
 * Each load calls WorldDetailRepository inside launchApi and posts the outcome to LiveData that
 * the page observes. The transmit token from each page is kept for the next loadMore. A null
 * result or a failure posts done = true instead of data. themeColor and awardList are read
 * directly rather than observed.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvetra.miraimind.world.bean.AwardsBean
import com.talvetra.miraimind.world.bean.ChapterUnlockCondBean
import com.talvetra.miraimind.world.bean.WorldDetailBean
import im.viewmodel.BaseViewModel
import world.repository.WorldDetailRepository

/**
 * The story world page's data: its cells paged by transmit (more while remain is 1), the page
 * colour of the first page, what unlocks a locked chapter, and the awards waiting to be shown.
 */
class AdvancedImageViewModel : BaseViewModel() {
    private val repository by lazy { WorldDetailRepository() }
    private val detail = MutableLiveData<List<WorldDetailBean>>()
    private val more = MutableLiveData<List<WorldDetailBean>>()
    private val hasMore = MutableLiveData<Boolean>()
    private val moreFinished = MutableLiveData<Boolean>()
    private val unlockCond = MutableLiveData<ChapterUnlockCondBean>()
    private val done = MutableLiveData<Boolean>()
    private val awards = ArrayList<AwardsBean>()
    /**
     * Empty until loadDetail succeeds. loadMore sends whatever token is held, so it belongs after
     * loadDetail.
     */
    private var transmit = ""
    /**
     * Stays white unless the first page gives a non-empty background colour.
     */
    private var color = "#FFFFFF"
    /**
     * Stops a second loadMore while one is running. It is cleared on both success and failure.
     */
    private var loadingMore = false

    fun detailData(): LiveData<List<WorldDetailBean>> = detail
    fun moreData(): LiveData<List<WorldDetailBean>> = more
    fun hasMoreData(): LiveData<Boolean> = hasMore
    fun loadMoreFinished(): LiveData<Boolean> = moreFinished
    fun unlockCondition(): LiveData<ChapterUnlockCondBean> = unlockCond
    fun loadingDone(): LiveData<Boolean> = done
    fun themeColor(): String = color
    fun awardList(): ArrayList<AwardsBean> = awards

    /** Loads the first page; chapterId asks for the page around that chapter. */
    fun loadDetail(storyId: String, chapterId: String) {
        launchApi({
            val result = repository.getWorldDetailData(storyId = storyId, chapterId = chapterId)
            // A null result posts done instead of any data.
            if (result == null) {
                done.postValue(true)
            } else {
                transmit = result.transmit
                // An empty colour keeps the previous value.
                result.extra.backgroundColor.takeIf { it.isNotEmpty() }?.let { color = it }
                detail.postValue(result.list)
                // A remain of 1 means another page exists, and any other value ends paging. For
                // example, remain 0 posts false.
                hasMore.postValue(result.remain == 1)
            }
        }, { done.postValue(true) })
    }

    fun loadMore(storyId: String) {
        if (loadingMore) return
        loadingMore = true
        launchApi({
            val result = repository.getWorldDetailData(transmit, storyId)
            // A null result keeps the old token, posts an empty list and sets hasMore to false,
            // which stops paging.
            result?.let { transmit = it.transmit }
            more.postValue(result?.list.orEmpty())
            hasMore.postValue(result?.remain == 1)
            // moreFinished is posted on every outcome, success or error.
            moreFinished.postValue(true)
            loadingMore = false
        }, {
            moreFinished.postValue(true)
            loadingMore = false
        })
    }

    /** A locked chapter's condition comes back for the page to show; without one the wait ends. */
    fun unlockChapter(chapterId: String, storyId: String) {
        launchApi({
            val condition = repository.getChapterUnlockCond(chapterId, storyId)
            if (condition != null) unlockCond.postValue(condition) else done.postValue(true)
        }, { done.postValue(true) })
    }
}
