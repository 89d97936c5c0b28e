/*
 * Retrofit interface that POSTs a multipart list of parts to a URL given at call time and emits
 * the response body as a String Observable.
 */
package com.talvetra.mdp.netlib.upload;

import java.util.List;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import okhttp3.MultipartBody;

import io.reactivex.Observable;

public interface FileUploadApi {

    @POST
    @Multipart
    Observable<String> uploadFile(@Url String url, @Part List<MultipartBody.Part> parts);

}
