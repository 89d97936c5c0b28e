/*
 * One suspend Retrofit call that posts a user's dislike feedback on a bot, with its fields carried
 * in a CommonParam body.
 */
package com.talvetra.miraimind.common.report

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body

interface DislikeBotSubmitApi {

    /**
     * Suspend function returning the typed result.
     */
    @retrofit2.http.POST("/miraimind-server/api/app/dislike/bot/submit")
    suspend fun submitDislikeBotFeedback(@Body commonParam: CommonParam): ApiResponseEntity<DislikeBotSubmitResponseBean>
}
