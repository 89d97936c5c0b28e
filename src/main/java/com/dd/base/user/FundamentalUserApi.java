/*
 * Retrofit endpoint that fetches jump-action info; the Continuation parameter makes it a Kotlin
 * suspend call whose result is wrapped in ApiResponseEntity.
 */
package com.dd.base.user;

import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FundamentalUserApi {

    @POST("/miraimind-server/api/app/discover/home/jumpActionInfo")
    @Nullable
    Object jumpActionInfo(@NotNull Continuation<? super ApiResponseEntity<JumpActionInfo>> continuation);
}
