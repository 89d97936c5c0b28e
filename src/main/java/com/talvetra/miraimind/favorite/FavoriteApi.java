package com.talvetra.miraimind.favorite;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import kotlin.coroutines.Continuation;

import mi0.a_2;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Favorite actions for the current user.
 */
public interface FavoriteApi {
    /**
     * 更新收藏状态
     */
    @POST("/miraimind-server/api/app/user/updateFavorite")
    @Nullable
    Object updateFavorite(
        @a_2 @NotNull CommonParam commonParam,
        @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);
}
