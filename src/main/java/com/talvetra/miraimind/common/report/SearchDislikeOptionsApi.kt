/*
 * The dislike flow for search results: first fetch the options, then submit the chosen feedback,
 * both posting a CommonParam body.
 */
package com.talvetra.miraimind.common.report

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body

interface SearchDislikeOptionsApi {

    /**
     * Each option uses the bot dislike bean type.
     */
    @retrofit2.http.POST("/miraimind-server/api/app/dislike/search/options")
    suspend fun getSearchDislikeOptions(@Body commonParam: CommonParam): ApiResponseEntity<List<DislikeBotOptionsResponseBean>>

    /**
     * The reply's data is untyped (Any).
     */
    @retrofit2.http.POST("/miraimind-server/api/app/dislike/search/submit")
    suspend fun submitSearchDislikeFeedback(@Body commonParam: CommonParam): ApiResponseEntity<Any>
}
