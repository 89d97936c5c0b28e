/*
 * Fetches search feeds and search config through SearchApi. The searchType parameter picks the
 * character or creator endpoint, and each response is unwrapped with getDataOrThrow.
 */
package com.talvetra.miraimind.search

import com.dd.base.CommonParam
import com.talvetra.miraimind.theme.FeedResponse
import app.netlib.NetLib
import us.BaseThemeRepository
import app.net4.getDataOrThrow

class SearchRepository : BaseThemeRepository() {

    override fun pageSize(): Int {
        // Reports -1 to BaseThemeRepository instead of a positive page size.
        return -1
    }

    override suspend fun fetchFeed(param: CommonParam): FeedResponse {
        // Only an exact match with the CHARACTER type picks character search, so a missing or
        // different value goes to creator search.
        return if (param.param["searchType"] == SearchType.CHARACTER.type) {
            val api = NetLib.getService(SearchApi::class.java)
            api.getSearchData(param).getDataOrThrow()
        } else {
            val api = NetLib.getService(SearchApi::class.java)
            api.getSearchCreatorData(param).getDataOrThrow()
        }
    }

    suspend fun getSearchConfig(): SearchConfig {
        val api = NetLib.getService(SearchApi::class.java)
        return api.getSearchConfig().getDataOrThrow()
    }
}
