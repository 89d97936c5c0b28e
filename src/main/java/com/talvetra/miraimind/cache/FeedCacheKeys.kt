/*
 * Builds the string keys under which feed lists are cached locally, either as fixed constants or
 * by joining feed parameters with underscores.
 */
package com.talvetra.miraimind.cache

/**
 * Feed 列表本地缓存 key 工具
 */
object FeedCacheKeys {

    const val HOME_FEED_CACHE_KEY = "cache_home_feed"

    const val FEED_BANNER_TAB_CACHE_KEY = "cache_feed_banner_tab"

    /**
     * key 格式：cache_feed_artworks_<pageSource>_<category>_<sort>_<creatorId>
     */
    fun artworkCacheKey(sort: String, pageSource: String, category: String, creatorId: String): String {
        // The key order differs from the argument order, for example ("hot", "home", "all", "7")
        // gives cache_feed_artworks_home_all_hot_7.
        return "cache_feed_artworks_${pageSource}_${category}_${sort}_$creatorId"
    }

    /**
     * 格式：cache_feed_model_<pageSource>_<sort>_<reselect>
     */
    fun modelCacheKey(sort: String, reselect: String, pageSource: String): String {
        return "cache_feed_model_${pageSource}_${sort}_$reselect"
    }

}
