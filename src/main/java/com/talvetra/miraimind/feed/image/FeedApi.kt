/*
 * Declares the image feed endpoints as Retrofit suspend calls, each posting a CommonParam body and
 * getting an ApiResponseEntity around a typed result. The interface has the same simple name as
 * the discover-feed FeedApi in feed.repository, so the package a caller imports decides which set
 * of endpoints it gets. None of these methods hold state. Paging, sorting and ids all travel
 * inside the CommonParam each caller builds.
 */
package com.talvetra.miraimind.feed.image

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.POST

/**
 * Feed, artwork and exposure requests. Each method is a Kotlin suspend function.
 */
interface FeedApi {

    /**
     * Home image feed page. Its result is wrapped in ApiFeedBeanWrapper, unlike the model and
     * artwork lists below.
     */
    @POST("/miraimind-server/api/app/discover/home/image")
    suspend fun getImageFeeds(@retrofit2.http.Body param: CommonParam): ApiResponseEntity<ApiFeedBeanWrapper>

    /**
     * The exposure report returns an untyped body, so only success or failure matters to callers.
     */
    @POST("/miraimind-server/api/app/discover/home/exposure")
    suspend fun exposureFeed(@retrofit2.http.Body param: CommonParam): ApiResponseEntity<Any>

    /**
     * A separate exposure endpoint for character labels, kept apart from the home feed exposure.
     */
    @POST("/miraimind-server/api/app/discover/labelExposure")
    suspend fun exposureCharacterFeed(@retrofit2.http.Body param: CommonParam): ApiResponseEntity<Any>

    /**
     * Model list used by the models page. Sort and filter values are carried in the body.
     */
    @POST("/miraimind-server/api/app/lora/uploadedModelList")
    suspend fun getUserModelFeed(@retrofit2.http.Body param: CommonParam): ApiResponseEntity<ApiUserModelWrapper>

    /**
     * Artworks a user has published, returned in their own wrapper type.
     */
    @POST("/miraimind-server/api/app/feed/publishedFeedList")
    suspend fun getUserArtworksFeed(@retrofit2.http.Body param: CommonParam): ApiResponseEntity<ApiUserArtworksWrapper>

    /**
     * Returns a LikeBean, so the UI can use the server's result after a like.
     */
    @POST("/miraimind-server/api/app/feed/like")
    suspend fun like(@retrofit2.http.Body param: CommonParam): ApiResponseEntity<LikeBean>

    /**
     * Publish and edit share SaveArtworksBean as the response type.
     */
    @POST("/miraimind-server/api/app/feed/publish")
    suspend fun saveArtworks(@retrofit2.http.Body param: CommonParam): ApiResponseEntity<SaveArtworksBean>

    /**
     * Editing uses its own path but returns the same SaveArtworksBean as publish.
     */
    @POST("/miraimind-server/api/app/feed/edit")
    suspend fun editArtworks(@retrofit2.http.Body param: CommonParam): ApiResponseEntity<SaveArtworksBean>

    /**
     * Loads the full detail of a single artwork.
     */
    @POST("/miraimind-server/api/app/feed/feedDetail")
    suspend fun feedDetail(@retrofit2.http.Body param: CommonParam): ApiResponseEntity<ArtworksFeedDetail>
}
