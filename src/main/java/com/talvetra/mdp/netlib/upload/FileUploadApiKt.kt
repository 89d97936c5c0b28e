/*
 * Posts the multipart parts to the full URL given on each call, which overrides the base URL, and
 * returns the parsed FileUploadResult.
 */
package com.talvetra.mdp.netlib.upload

import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

import okhttp3.MultipartBody

/**
 * Suspending variant: returns the parsed response.
 */
interface FileUploadApiKt {

    @POST
    @Multipart
    suspend fun uploadFile(@Url url: String, @Part parts: List<MultipartBody.Part>): ApiResponseEntity<FileUploadResult>
}
