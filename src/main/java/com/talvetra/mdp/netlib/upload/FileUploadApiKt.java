/*
 * Declares a POST upload call that takes a target URL, a list of multipart parts and a
 * continuation parameter typed for ApiResponseEntity of FileUploadResult, and returns a nullable
 * Object.
 */
package com.talvetra.mdp.netlib.upload;

import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import h50.c_2;

import java.util.List;

import mi0.l_2;
import retrofit2.http.POST;
import mi0.q_2;
import mi0.y_2;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileUploadApiKt {

    @POST
    @l_2
    @Nullable
    Object uploadFile(@y_2 @NotNull String url, @q_2 @NotNull List<MultipartBody.Part> parts, @NotNull c_2<? super ApiResponseEntity<FileUploadResult>> continuation);

}
