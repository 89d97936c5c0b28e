/*
 * Retrofit calls that form-post a logs field to one report endpoint.
 */
package com.talvetra.miolibrary.api

import com.talvetra.miolibrary.api.response.CommonResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MioApiService {

    /**
     * Returns the raw body as a Call, so the caller chooses synchronous or enqueued execution.
     */
    @FormUrlEncoded
    @POST("log/common/report")
    fun syncLogReport(@Field("logs") mioLog: String?): Call<ResponseBody>

    @FormUrlEncoded
    @POST("log/common/report")
    suspend fun logReport(@Field("logs") mioLog: String?): CommonResponse<Any>?
}
