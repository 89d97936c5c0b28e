/*
 * Loads feed pages and related feed data for the theme repository base class. fetchFeed reads the
 * request's "nativeSource" entry and routes it to one of three FeedApi list calls: tag, premium or
 * group. Public methods separately fetch banner and tab data, the tag list, one detail item and
 * search results. No state is shared between calls, so they can run in any order.
 */
package feed

import com.dd.base.CommonParam
import com.talvetra.miraimind.feed.bean.FeedResponseBean
import com.talvetra.miraimind.feed.bean.FeedTabANdBannerResponse
import com.talvetra.miraimind.feed.bean.FeedTagResponse
import com.talvetra.miraimind.feed.repository.FeedApi
import com.talvetra.miraimind.theme.FeedResponse
import app.netlib.NetLib
import app.net4.unwrap
import us.BaseThemeRepository

class FeedRepository : BaseThemeRepository() {

    /**
     * Same page size for all three sources that fetchFeed routes to.
     */
    override fun pageSize(): Int {
        return 10
    }

    override suspend fun fetchFeed(params: CommonParam): FeedResponse {
        // A nativeSource value other than the three strings goes to else and throws
        // IllegalArgumentException, so callers must set it; a missing key gives null, which
        // matches no branch.
        return when (params.param["nativeSource"]) {
            "source_feed_tab_tag" -> {
                // 标签分组流
                getTagFeed(params)

            }
            "source_feed_tab_premium" -> {
                // 付费视频流
                getPremiumFeed(params)

            }
            "source_feed_tab_group" -> {
                // 推荐聚合流
                getGroupFeed(params)
            }
            else -> throw IllegalArgumentException("nativeSource is invalid")
        }
    }

    /**
     * Every request builds its FeedApi service through NetLib and returns the result of
     * unwrap().
     */
    private suspend fun getGroupFeed(params: CommonParam): FeedResponse {
        return NetLib.getService(FeedApi::class.java)
            .getGroupFeedList(params)
            .unwrap()
    }

    private suspend fun getPremiumFeed(params: CommonParam): FeedResponse {
        return NetLib.getService(FeedApi::class.java)
            .getPaidFeedList(params)
            .unwrap()
    }

    private suspend fun getTagFeed(params: CommonParam): FeedResponse {
        return NetLib.getService(FeedApi::class.java)
            .getLabelFeedList(params)
            .unwrap()
    }


    /**
     * 获取 banner 与 tab 数据
     */
    suspend fun getFeedBannerAndTabData(): FeedTabANdBannerResponse {
        return NetLib.getService(FeedApi::class.java)
            .getFeedBannerAndTabData()
            .unwrap()
    }

    /**
     * 获取标签列表
     */
    suspend fun getFeedTagList() : FeedTagResponse {
        // The tag list request is built from an empty parameter map.
        val params = CommonParam(mapOf())
            return NetLib.getService(FeedApi::class.java)
                .getFeedTag(params)
                .unwrap()
    }

    /**
     * 获取 feed 详情数据
     * @param groupId
     * @param category
     * @param transient
     */
    suspend fun getFeedDetailData(
        transient: String = "",
        groupId: String,
        category: Int
    ) : FeedResponseBean {
        // The transient argument is sent under the key "transmit"; for example, groupId "g1" and
        // category 2 with the default give transmit "", groupId "g1", category 2.
        val param = CommonParam(mapOf("transmit" to transient,"groupId" to groupId,"category" to category))
        return NetLib.getService(FeedApi::class.java)
            .getFeedDetailData(param)
            .unwrap()
    }

    /**
     * feed 搜索
     * @param inputStr 搜索文本
     * @param index
     * @param source
     */
    suspend fun getFeedSearchData(
        inputStr : String,
        index : String ="",
        source : String = "1"
    ) : FeedResponseBean {
        // Search asks for 30 items per request, separate from pageSize; index travels as
        // "transmit" and source defaults to "1".
        val param = CommonParam(mapOf("text" to inputStr,"count" to 30,"transmit" to index,"source" to source))
        return NetLib.getService(FeedApi::class.java)
            .getSearchData(param)
            .unwrap()
    }

}
