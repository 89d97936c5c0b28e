/*
 * Declares the single Retrofit POST endpoint for popularity ranking data. It takes a CommonParam
 * body and returns an ApiResponseEntity wrapping RankingData through the continuation.
 */
package com.talvetra.miraimind.fragment.ranking;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import coroutines.Continuation2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RankingApi {
    @POST("/miraimind-server/api/app/popularity/rankV3")
    @Nullable
    Object getRankData(@Body @NotNull CommonParam params, @NotNull Continuation2<? super ApiResponseEntity<RankingData>> continuation);
}
