/*
 * Single suspend Retrofit call that posts a CommonParam body to update favorite state, returning
 * an untyped payload inside ApiResponseEntity.
 */
package com.talvetra.miraimind.favorite;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FavoriteApi {
    /**
     * 更新收藏状态
     */
    @POST("/miraimind-server/api/app/user/updateFavorite")
    @Nullable
    Object updateFavorite(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);
}
