package com.talvetra.miraimind.share

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Suspend-style endpoint: the result arrives through the continuation, and the nullable Object
 * return is the coroutine marker or value.
 */
interface ShareApi {
    @POST("/miraimind-server/api/app/feed/shortUrl")
    suspend fun shortUrl(@Body paramsMap: CommonParam): ApiResponseEntity<ShortUrl>
}
