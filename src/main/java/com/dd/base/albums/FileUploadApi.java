/*
 * Retrofit interface that posts images as multipart parts to two upload paths. Each method is a
 * Kotlin suspend function seen from Java, so it takes a Continuation and returns Object. The
 * parsed ApiResponseEntity of UploadImageBean is delivered through that Continuation.
 */
package com.dd.base.albums;

import com.dd.base.bean.UploadImageBean;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileUploadApi {

    @Multipart
    @POST("/miraimind-server/api/app/upload/uploadByType")
    @Headers("initEncrypt:3")
    @Nullable
    public Object uploadImageFile(@Part @NotNull List<MultipartBody.Part> img, @NotNull Continuation<? super ApiResponseEntity<UploadImageBean>> continuation);

    /**
     * Same parts and response type as uploadImageFile, but posted to the uploadImage path.
     */
    @Multipart
    @POST("/miraimind-server/api/app/upload/uploadImage")
    @Headers("initEncrypt:3")
    @Nullable
    public Object newUploadImageFile(@Part @NotNull List<MultipartBody.Part> img, @NotNull Continuation<? super ApiResponseEntity<UploadImageBean>> continuation);

}
