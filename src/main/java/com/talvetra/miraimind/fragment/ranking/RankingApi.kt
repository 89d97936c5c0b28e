/*
 * Suspend Retrofit call for the popularity ranking.
 */
package com.talvetra.miraimind.fragment.ranking

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body
import retrofit2.http.POST

interface RankingApi {
    /**
     * Posts the CommonParam body; the reply wraps RankingData.
     */
    @POST("/miraimind-server/api/app/popularity/rankV3")
    suspend fun getRankData(@Body params: CommonParam): ApiResponseEntity<RankingData>
}
