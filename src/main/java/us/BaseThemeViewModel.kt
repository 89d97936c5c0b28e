/*
 * Runs paged feed loading through the repository and publishes the results on LiveData: firstPage
 * results go to feedLiveData, loadMore results go to moreFeedLiveData, and both post
 * extraLiveData. One loading flag lets only one request run at a time. A firstPage call that
 * arrives mid-load is parked in pendingRefresh and replayed by runPendingRefresh, which runs in
 * the success blocks and in both error handlers. Once a response reports remain 0, loadMore calls
 * are ignored until a firstPage response sets remain above 0.
 */
package us

import androidx.lifecycle.MutableLiveData
import com.dd.base.api.ApiException
import com.talvetra.miraimind.theme.FeedExtra
import com.talvetra.miraimind.theme.FeedThemeBean
import im.viewmodel.BaseViewModel

/**
 * Feed 主题 ViewModel 通用基类
 *
 * 封装首页加载、分页加载、LiveData 管理、remain 分页状态等逻辑。
 *
 * 子类只需实现 [createRepository]，供基类使用。
 */
abstract class BaseThemeViewModel : BaseViewModel() {

    val feedLiveData = MutableLiveData<List<FeedThemeBean<*>>>()

    val moreFeedLiveData = MutableLiveData<List<FeedThemeBean<*>>>()

    val extraLiveData = MutableLiveData<FeedExtra?>()

    val errorLiveData = MutableLiveData<Int?>()

    private var loading: Boolean = false

    private var pendingRefresh: Map<String, String>? = null

    /**
     * 剩余数量，0 表示已加载完
     */
    private var remain = 1

    /**
     * Created on first access, so createRepository runs on the first load call, not at
     * construction.
     */
    private val repository: BaseThemeRepository by lazy { createRepository() }

    /**
     * 子类创建具体的 Repository 实例
     */
    abstract fun createRepository(): BaseThemeRepository

    /**
     * 加载第一页数据
     * @param extra 额外的请求参数
     */
    fun firstPage(extra: Map<String, String>) {
        // A refresh made while another load is in flight is queued and runs once that load finishes.
        if (loading) {
            // Only the latest queued extra is kept; a second refresh during the same load
            // overwrites the first.
            pendingRefresh = extra
            return
        }
        loading = true
        launchApi({
            val (remain, themes, feedExtra) = repository.firstPage(extra)
            this.remain = remain
            feedLiveData.postValue(themes)
            extraLiveData.postValue(feedExtra)
            // loading must be cleared before runPendingRefresh, otherwise the replayed firstPage
            // would see loading true and queue itself again.
            loading = false
            runPendingRefresh()
        }, {
            onFirstPageError(it)
        }, silent = true)
    }

    /**
     * 加载更多数据（第 2 页及以后）
     * @param extra 额外的请求参数（需与 firstPage 一致）
     */
    fun loadMore(extra: Map<String, String>) {
        // Unlike firstPage, a loadMore made while busy is dropped rather than queued.
        if (loading || remain == 0) return
        loading = true
        launchApi({
            val (remain, themes, feedExtra) = repository.loadMore(extra)
            this.remain = remain
            moreFeedLiveData.postValue(themes)
            extraLiveData.postValue(feedExtra)
            loading = false
            runPendingRefresh()
        }, {
            onLoadMoreError(it)
        }, silent = true)
    }

    private fun onFirstPageError(it: ApiException) {
        // Only first-page failures reach errorLiveData; load-more failures are reported
        // differently below.
        errorLiveData.postValue(1)
        loading = false
        runPendingRefresh()
    }

    private fun onLoadMoreError(it: ApiException) {
        // An empty list lets the UI's append path still run its finish callback without adding
        // items.
        moreFeedLiveData.postValue(emptyList())
        loading = false
        runPendingRefresh()
    }

    private fun runPendingRefresh() {
        val extra = pendingRefresh ?: return
        pendingRefresh = null
        firstPage(extra)
    }
}
