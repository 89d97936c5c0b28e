/*
 * Declares a single Retrofit suspend call that posts a CommonParam to the Google charge upload
 * path. It resumes with an ApiResponseEntity wrapping UploadGoogleChargeBean, which is resolved
 * from this same package without an import.
 */
package com.talvetra.miraimind.pay;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PayApi {
    @POST("/miraimind-server/api/app/payment/uploadGoogleCharge")
    @Nullable
    Object uploadGoogleCharge(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<UploadGoogleChargeBean>> continuation);
}
