/*
 * Connects a RecyclerView, an optional placeholder view and an optional swipe refresh layout to a
 * BaseThemeViewModel. The constructor attaches the adapter and layout manager and registers the
 * scroll, retry and refresh listeners. loadFeed requests the first page, while observeData must be
 * called to route the three LiveData streams into handlers that fill the adapter through
 * FeedThemeTrans.createItems. Scrolling near the end keeps calling loadMore, and the ViewModel's
 * loading and remain checks absorb the repeats.
 */
package us

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.miraimind.theme.FeedThemeBean

/**
 * Feed 主题页通用 UI 中间类
 *
 * 封装 RecyclerView 初始化、数据观察、加载/重试/刷新等 UI 逻辑。
 *
 * 用法：
 * ```
 * private val ui by lazy { FeedPageUI(options) }
 * // 建立监听：ui.observeData()
 * // 需要加载第一页时：ui.loadFeed()
 * ```
 */
class FeedPageUI(
    private val options: FeedPageOptions
) {

    init {
        options.layoutManager?.let { options.rv.layoutManager = it }
        options.rv.adapter = options.adapter
        options.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With a layout manager that is not a LinearLayoutManager the position is taken as
                // 0, so preloading then fires only while the adapter holds 3 or fewer models.
                val lastVisibleItemPosition: Int = if (options.rv.layoutManager is LinearLayoutManager) {
                    (options.rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                } else {
                    0
                }
                // 距离末尾不足 3 项时预加载下一页
                if (lastVisibleItemPosition >= options.adapter.models.size - 3) {
                    // For example, with 20 models, a last visible position of 17 satisfies 17 >=
                    // 20 - 3 and triggers this. It fires on every scroll event past that point,
                    // and requestParams is rebuilt on each call.
                    options.viewModel.loadMore(options.requestParams())
                }
            }
        })
        options.placeholderView?.let { pv ->
            pv.setErrorRetryCallback { onRetryClicked() }
        }
        options.refreshLayout?.setOnRefreshListener { onRefresh() }
    }

    /**
     * 加载第一页数据
     * @param showPlaceholder 是否显示占位加载视图
     */
    fun loadFeed(showPlaceholder: Boolean = true) {
        // Refresh passes false because the swipe indicator already shows progress.
        if (showPlaceholder) {
            options.placeholderView?.showLoading()
        }
        options.viewModel.firstPage(options.requestParams())
    }

    /**
     * 建立数据监听
     */
    fun observeData() {
        options.viewModel.feedLiveData.observe(options.owner) { onFirstPageLoaded(it) }
        options.viewModel.moreFeedLiveData.observe(options.owner) { onLoadMoreLoaded(it) }
        options.viewModel.errorLiveData.observe(options.owner) { onErrorState(it) }
    }

    private fun onRetryClicked() {
        loadFeed()
    }

    private fun onRefresh() {
        options.refreshLayout?.isRefreshing = true
        loadFeed(false)
    }

    // ======== 数据回调 ========

    private fun onFirstPageLoaded(list: List<FeedThemeBean<*>>) {
        // onLoadFinished runs before onStartLoading on every first-page result, empty or not.
        options.onLoadFinished?.invoke()
        options.onStartLoading?.invoke()
        options.refreshLayout?.isRefreshing = false
        // An empty first page clears the old items, so a refresh that returns nothing leaves only
        // the empty placeholder.
        if (list.isEmpty()) {
            options.placeholderView?.showEmpty()
            options.adapter.clearModels()
        } else {
            options.placeholderView?.hideAll()
            options.adapter.setModels(FeedThemeTrans.createItems(options.rv.context, list))
        }
    }

    private fun onLoadMoreLoaded(list: List<FeedThemeBean<*>>) {
        // The placeholder is hidden only when earlier items exist, so an empty error or
        // empty-state view stays up if the list is still empty.
        if (options.adapter.models.isNotEmpty()) {
            options.placeholderView?.hideAll()
        }
        options.onAppendStart?.invoke()
        options.adapter.addModels(FeedThemeTrans.createItems(options.rv.context, list))
        options.onLoadFinished?.invoke()
    }

    private fun onErrorState(errorCode: Int?) {
        options.onLoadFinished?.invoke()
        options.refreshLayout?.isRefreshing = false
        // The error view is shown only over an empty list; a failed refresh keeps the existing
        // items visible.
        if (options.adapter.models.isEmpty()) {
            options.placeholderView?.showError()
        }
    }
}
