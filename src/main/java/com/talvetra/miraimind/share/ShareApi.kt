/*
 * The caller fills CommonParam and gets ShortUrl, from this package, wrapped in ApiResponseEntity.
 */
package com.talvetra.miraimind.share

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Suspending endpoint: posts the common parameters and returns the short-url response.
 */
interface ShareApi {
    @POST("/miraimind-server/api/app/feed/shortUrl")
    suspend fun shortUrl(@Body paramsMap: CommonParam): ApiResponseEntity<ShortUrl>
}
