/*
 * Declares the Retrofit endpoints of the character creation flow, each a POST whose body is a
 * CommonParam and whose reply is wrapped in ApiResponseEntity.
 */
package com.talvetra.miraimind.account.dialog

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.account.bean.MellaZoResultBean
import com.talvetra.miraimind.account.bean.PersonalityLabelBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each method is a suspend call taking the request body as a CommonParam.
 */
interface CharactersApi {
    /**
     * Returns the label configuration as a PersonalityLabelBean; all three methods take the same
     * body type, so only the path tells them apart.
     */
    @POST("/miraimind-server/api/app/createBot/config/list")
    suspend fun fetchLabel(@Body commonParam: CommonParam): ApiResponseEntity<PersonalityLabelBean>

    /**
     * The response body is untyped, so callers can rely only on the envelope's status, not on the
     * payload.
     */
    @POST("/miraimind-server/api/app/createBot/pickImage")
    suspend fun pickImage(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Despite the get prefix, this posts to generateImage and may start a new generation.
     */
    @POST("/miraimind-server/api/app/createBot/generateImage")
    suspend fun getMellaZoResult(@Body commonParam: CommonParam): ApiResponseEntity<MellaZoResultBean>
}
