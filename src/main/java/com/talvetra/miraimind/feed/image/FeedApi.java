/*
 * Declares the discover-home image feed, exposure, uploaded-model, published-artwork, like,
 * publish, edit and detail endpoints. Every method is a Kotlin suspend call that takes a
 * CommonParam carrying the mi0.a_2 annotation and returns an ApiResponseEntity. Each is an
 * independent request, and this interface enforces no call order.
 */
package com.talvetra.miraimind.feed.image;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeedApi {

    @POST("/miraimind-server/api/app/discover/home/image")
    @Nullable
    Object getImageFeeds(@mi0.a_2 @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<ApiFeedBeanWrapper>> continuation);

    /**
     * Home feed exposure and, below, label exposure both return an untyped Object payload.
     */
    @POST("/miraimind-server/api/app/discover/home/exposure")
    @Nullable
    Object exposureFeed(@mi0.a_2 @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/discover/labelExposure")
    @Nullable
    Object exposureCharacterFeed(@mi0.a_2 @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Returns uploaded models, and the next call returns published artworks, each in its own
     * wrapper type.
     */
    @POST("/miraimind-server/api/app/lora/uploadedModelList")
    @Nullable
    Object getUserModelFeed(@mi0.a_2 @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<ApiUserModelWrapper>> continuation);

    @POST("/miraimind-server/api/app/feed/publishedFeedList")
    @Nullable
    Object getUserArtworksFeed(@mi0.a_2 @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<ApiUserArtworksWrapper>> continuation);

    /**
     * The like result comes back as a LikeBean.
     */
    @POST("/miraimind-server/api/app/feed/like")
    @Nullable
    Object like(@mi0.a_2 @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<LikeBean>> continuation);

    /**
     * Publish and edit share SaveArtworksBean as their response type, so changing that bean
     * affects both calls.
     */
    @POST("/miraimind-server/api/app/feed/publish")
    @Nullable
    Object saveArtworks(@mi0.a_2 @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<SaveArtworksBean>> continuation);

    @POST("/miraimind-server/api/app/feed/edit")
    @Nullable
    Object editArtworks(@mi0.a_2 @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<SaveArtworksBean>> continuation);

    /**
     * Fetches a single artwork's details as ArtworksFeedDetail.
     */
    @POST("/miraimind-server/api/app/feed/feedDetail")
    @Nullable
    Object feedDetail(@mi0.a_2 @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<ArtworksFeedDetail>> continuation);
}
