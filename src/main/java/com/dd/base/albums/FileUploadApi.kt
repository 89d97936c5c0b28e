/*
 * Retrofit declarations for sending images to the server. Each call takes a list of multipart
 * parts that the caller has already built, and Retrofit sends each element as one part. The call
 * suspends until the response envelope holding an UploadImageBean is parsed. The annotations fix
 * the header and the multipart encoding, so callers supply only the parts.
 */
package com.dd.base.albums

import com.dd.base.bean.UploadImageBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import okhttp3.MultipartBody

import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit suspend declarations: each method is a coroutine that returns the parsed result.
 */
interface FileUploadApi {

    /**
     * Both uploads post multipart parts and set the initEncrypt header to 3; they differ only in
     * the server path.
     */
    @Multipart
    @POST("/miraimind-server/api/app/upload/uploadByType")
    @Headers("initEncrypt:3")
    suspend fun uploadImageFile(@Part img: List<MultipartBody.Part>): ApiResponseEntity<UploadImageBean>

    @Multipart
    @POST("/miraimind-server/api/app/upload/uploadImage")
    @Headers("initEncrypt:3")
    suspend fun newUploadImageFile(@Part img: List<MultipartBody.Part>): ApiResponseEntity<UploadImageBean>
}
