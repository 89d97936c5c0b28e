package us

import com.dd.base.CommonParam
import com.talvetra.miraimind.theme.FeedExtra
import com.talvetra.miraimind.theme.FeedResponse
import com.talvetra.miraimind.theme.FeedThemeBean

/**
 * Feed 主题 Repository 通用基类
 *
 * 封装首页数据加载、分页加载、transmit 分页凭证管理、数据解析调用等逻辑。
 *
 * 子类只需实现 [fetchFeed]，决定如何拉取数据。
 */
abstract class BaseThemeRepository {

    private var transmit = ""

    /**
     * 每页拉取数量，子类可覆盖；不大于 0 时不传 count
     */
    open fun pageSize(): Int = 20

    /**
     * 拉取第一页数据
     *
     * @param params 额外的请求参数，会覆盖同名的默认参数
     * @return Triple<remain, themeList, extra>
     *   - remain: 剩余数量，0 表示已加载完
     *   - themeList: 解析后的主题列表
     *   - extra: 接口返回的 extra 内容
     */
    suspend fun firstPage(params: Map<String, Any>): Triple<Int, List<FeedThemeBean<*>>, FeedExtra?> {
        // Reset the cursor so a refresh always restarts from the beginning, even if an earlier
        // pagination had advanced it.
        transmit = ""
        val allParams = mutableMapOf<String, Any>("transmit" to transmit)
        if (pageSize() > 0) allParams["count"] = pageSize()
        // Caller params go in last, so they override the default transmit and count keys of the
        // same name.
        allParams.putAll(params)
        val response = fetchFeed(CommonParam(allParams))
        // Store the server's cursor for the next loadMore. Because the field is shared, two
        // requests that overlap would leave whichever finished last.
        transmit = response.transmit
        val themes = FeedThemeParser.parseThemes(response.list, params)
        return Triple(response.remain, themes, response.extra)
    }

    /**
     * 加载更多（第 2 页及以后）
     *
     * @param params 额外的请求参数（需与 firstPage 保持一致）
     * @return Triple<remain, themeList, extra>
     */
    suspend fun loadMore(params: Map<String, Any>): Triple<Int, List<FeedThemeBean<*>>, FeedExtra?> {
        // Reuses the cursor saved by the previous call. If firstPage has not run, this is still
        // the empty starting value.
        val allParams = mutableMapOf<String, Any>("transmit" to transmit)
        if (pageSize() > 0) allParams["count"] = pageSize()
        allParams.putAll(params)
        val response = fetchFeed(CommonParam(allParams))
        transmit = response.transmit
        val themes = FeedThemeParser.parseThemes(response.list, params)
        return Triple(response.remain, themes, response.extra)
    }

    /**
     * 子类实现：实际拉取数据
     *
     * @param params 构建好的完整请求参数（包含 transmit、count 与额外参数）
     */
    abstract suspend fun fetchFeed(params: CommonParam): FeedResponse
}
