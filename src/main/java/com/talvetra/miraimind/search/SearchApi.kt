/*
 * Search endpoints of the discover page: its config, general results and creator results, with
 * both result calls returning a FeedResponse.
 */
package com.talvetra.miraimind.search

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.theme.FeedResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 搜索接口
 */
interface SearchApi {
    /**
     * Posts with no body; the reply wraps SearchConfig.
     */
    @POST("/miraimind-server/api/app/discover/home/searchConfig")
    suspend fun getSearchConfig(): ApiResponseEntity<SearchConfig>

    @POST("/miraimind-server/api/app/discover/home/search")
    suspend fun getSearchData(@Body card: CommonParam): ApiResponseEntity<FeedResponse>

    /**
     * Same body and reply type as getSearchData; only the path differs.
     */
    @POST("/miraimind-server/api/app/discover/home/searchUser")
    suspend fun getSearchCreatorData(@Body card: CommonParam): ApiResponseEntity<FeedResponse>
}
