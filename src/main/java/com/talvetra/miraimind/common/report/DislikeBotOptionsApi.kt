/*
 * Suspend Retrofit call that fetches the choices offered when disliking a bot.
 */
package com.talvetra.miraimind.common.report

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body

interface DislikeBotOptionsApi {

    /**
     * Sends CommonParam as the body; the reply holds a list of options.
     */
    @retrofit2.http.POST("/miraimind-server/api/app/dislike/bot/options")
    suspend fun getDislikeBotOptions(@Body commonParam: CommonParam): ApiResponseEntity<List<DislikeBotOptionsResponseBean>>
}
