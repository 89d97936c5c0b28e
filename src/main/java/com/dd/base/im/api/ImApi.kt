/*
 * Retrofit declaration of a parameterless POST that returns the envelope carrying an ImBindToken.
 */
package com.dd.base.im.api

import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import retrofit2.http.POST

/**
 * IM接口: a new IM token for the logged-in user after the IM server dropped the old one.
 */
interface ImApi {

    @POST(value = "/mdp/app/im/refreshToken")
    suspend fun refreshToken(): ApiResponseEntity<ImBindToken>
}
