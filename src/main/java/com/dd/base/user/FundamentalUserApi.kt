/*
 * Declares one parameterless POST to a fixed path, whose response envelope carries a
 * JumpActionInfo.
 */
package com.dd.base.user

import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.POST

/**
 * Retrofit-style service interface; each method is a suspend function, so callers pass the
 * coroutine continuation and get the parsed envelope back.
 */
interface FundamentalUserApi {

    @POST("/miraimind-server/api/app/discover/home/jumpActionInfo")
    suspend fun jumpActionInfo(): ApiResponseEntity<JumpActionInfo>
}
