/*
 * Declares the Retrofit endpoints behind the discover feed: the home page list, tag list, banner
 * and tab data, the label, paid and chat-group lists, grouped detail pages and search. Every
 * endpoint is a POST whose path starts with "/", so Retrofit resolves it from the root of the base
 * URL's host. Each method hands its typed ApiResponseEntity result back through the continuation
 * argument and declares a plain Object return value.
 */
package com.talvetra.miraimind.feed.repository;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.feed.bean.FeedResponseBean;
import com.talvetra.miraimind.feed.bean.FeedTabANdBannerResponse;
import com.talvetra.miraimind.feed.bean.FeedTagResponse;
import com.talvetra.miraimind.theme.FeedResponse;

import coroutines.Continuation2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeedApi {
    /**
     * The label, paid and group list endpoints below also use FeedResponse, so one parser can
     * serve all four list endpoints.
     */
    @POST("/miraimind-server/api/app/discover/home/page")
    @Nullable
    Object getFeedList(@Body @NotNull CommonParam params, @NotNull Continuation2<? super ApiResponseEntity<FeedResponse>> continuation);

    @POST("/miraimind-server/api/app/discover/home/tagList")
    @Nullable
    Object getFeedTag(@Body @NotNull CommonParam params, @NotNull Continuation2<? super ApiResponseEntity<FeedTagResponse>> continuation);

    @POST("/miraimind-server/api/app/discover/home/banner")
    @Nullable
    Object getFeedBannerAndTabData(@NotNull Continuation2<? super ApiResponseEntity<FeedTabANdBannerResponse>> continuation);

    @POST("/miraimind-server/api/app/discover/group/label")
    @Nullable
    Object getLabelFeedList(@Body @NotNull CommonParam params, @NotNull Continuation2<? super ApiResponseEntity<FeedResponse>> continuation);

    @POST("/miraimind-server/api/app/discover/group/paidBot")
    @Nullable
    Object getPaidFeedList(@Body @NotNull CommonParam params, @NotNull Continuation2<? super ApiResponseEntity<FeedResponse>> continuation);

    @POST("/miraimind-server/api/app/discover/group/chatGroup")
    @Nullable
    Object getGroupFeedList(@Body @NotNull CommonParam params, @NotNull Continuation2<? super ApiResponseEntity<FeedResponse>> continuation);

    /**
     * This endpoint and search return FeedResponseBean rather than the FeedResponse used by the
     * list endpoints above, so callers must handle a different response type.
     */
    @POST("/miraimind-server/api/app/discover/group/page")
    @Nullable
    Object getFeedDetailData(@Body @NotNull CommonParam params, @NotNull Continuation2<? super ApiResponseEntity<FeedResponseBean>> continuation);

    @POST("/miraimind-server/api/app/discover/home/search")
    @Nullable
    Object getSearchData(@Body @NotNull CommonParam params, @NotNull Continuation2<? super ApiResponseEntity<FeedResponseBean>> continuation);
}
