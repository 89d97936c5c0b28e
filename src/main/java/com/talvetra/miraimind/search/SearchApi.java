/*
 * Declares Retrofit suspend calls for search. One reads the search configuration with an empty
 * POST body. The other two post a CommonParam and resume with the theme package's FeedResponse.
 */
package com.talvetra.miraimind.search;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.theme.FeedResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 搜索接口
 */
public interface SearchApi {
    @POST("/miraimind-server/api/app/discover/home/searchConfig")
    @Nullable
    Object getSearchConfig(@NotNull Continuation<? super ApiResponseEntity<SearchConfig>> continuation);

    @POST("/miraimind-server/api/app/discover/home/search")
    @Nullable
    Object getSearchData(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<FeedResponse>> continuation);

    /**
     * Shares FeedResponse with getSearchData, so both result lists are parsed into the same bean
     * and differ only by the searchUser path.
     */
    @POST("/miraimind-server/api/app/discover/home/searchUser")
    @Nullable
    Object getSearchCreatorData(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<FeedResponse>> continuation);
}
