package us

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter2.ItemAdapter
import com.talvetra.miraimind.weights.CommonPlaceholderView

/**
 * 主题页通用配置类
 *
 * 将函数参数封装为一个 options 类，避免过长的参数列表。
 * 包含创建 [FeedPageUI] 所需的所有 UI 组件和回调。
 *
 * 用法：
 * ```
 * val options = FeedPageOptions(
 *     adapter = adapter,
 *     owner = this,
 *     viewModel = viewModel,
 *     rv = recyclerView,
 *     placeholderView = placeholderView,
 *     refreshLayout = refreshLayout,
 *     layoutManager = LinearLayoutManager(this),
 *     onStartLoading = { xxx },
 *     onAppendStart = { xxx },
 *     onLoadFinished = { xxx },
 *     requestParams = { buildRequestParams() }
 * )
 * val ui = FeedPageUI(options)
 * ```
 *
 * @param adapter  适配器
 * @param owner 生命周期（Activity 或 Fragment）
 * @param viewModel ViewModel
 * @param rv 滚动列表
 * @param placeholderView 占位状态视图（nullable）
 * @param refreshLayout 下拉刷新布局（nullable）
 * @param layoutManager RecyclerView 布局管理器（为 null 时不设置）
 * @param onStartLoading 第一页数据返回时回调
 * @param onAppendStart 加载更多数据返回、添加到列表前回调
 * @param onLoadFinished 数据返回或加载出错时回调
 * @param requestParams 构建请求额外参数
 */
class FeedPageOptions(
    val adapter: ItemAdapter,
    val owner: LifecycleOwner,
    val viewModel: BaseThemeViewModel,
    val rv: RecyclerView,
    val placeholderView: CommonPlaceholderView?,
    val refreshLayout: SwipeRefreshLayout? = null,
    val layoutManager: LinearLayoutManager? = null,
    val onStartLoading: (() -> Unit)? = null,
    val onAppendStart: (() -> Unit)? = null,
    val onLoadFinished: (() -> Unit)? = null,
    /** 构建请求参数，返回 extra map（不包含 transmit） */
    val requestParams: () -> Map<String, String>
)
