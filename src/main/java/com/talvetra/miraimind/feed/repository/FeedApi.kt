/*
 * Declares the discover feed endpoints for Retrofit. The list-style calls return FeedResponse,
 * while the group page and search calls return FeedResponseBean.
 */
package com.talvetra.miraimind.feed.repository

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.feed.bean.FeedResponseBean
import com.talvetra.miraimind.feed.bean.FeedTabANdBannerResponse
import com.talvetra.miraimind.feed.bean.FeedTagResponse
import com.talvetra.miraimind.theme.FeedResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Suspend-style Retrofit-like API for the discover feed; each method returns its result through
 * the continuation, so callers invoke it from a coroutine.
 */
interface FeedApi {
    /**
     * Home page feed list; paging and filter values travel in the CommonParam body.
     */
    @POST("/miraimind-server/api/app/discover/home/page")
    suspend fun getFeedList(@Body params: CommonParam): ApiResponseEntity<FeedResponse>

    /**
     * Fetches the tag list for the discover home. Any paging or filtering of tags goes in the
     * body.
     */
    @POST("/miraimind-server/api/app/discover/home/tagList")
    suspend fun getFeedTag(@Body params: CommonParam): ApiResponseEntity<FeedTagResponse>

    /**
     * Takes no parameters, unlike the other endpoints here, so banner and tab data cannot be
     * filtered per request.
     */
    @POST("/miraimind-server/api/app/discover/home/banner")
    suspend fun getFeedBannerAndTabData(): ApiResponseEntity<FeedTabANdBannerResponse>

    /**
     * The label, paid bot and chat group lists below all share FeedResponse with the home list, so
     * one list parser can serve all four.
     */
    @POST("/miraimind-server/api/app/discover/group/label")
    suspend fun getLabelFeedList(@Body params: CommonParam): ApiResponseEntity<FeedResponse>

    /**
     * Paid bot group list. It has the same request and result shape as the label list.
     */
    @POST("/miraimind-server/api/app/discover/group/paidBot")
    suspend fun getPaidFeedList(@Body params: CommonParam): ApiResponseEntity<FeedResponse>

    /**
     * Chat group list. It has the same request and result shape as the label list.
     */
    @POST("/miraimind-server/api/app/discover/group/chatGroup")
    suspend fun getGroupFeedList(@Body params: CommonParam): ApiResponseEntity<FeedResponse>

    /**
     * Returns FeedResponseBean, not FeedResponse, so it must not share parsing code with the list
     * endpoints.
     */
    @POST("/miraimind-server/api/app/discover/group/page")
    suspend fun getFeedDetailData(@Body params: CommonParam): ApiResponseEntity<FeedResponseBean>

    /**
     * Shares the FeedResponseBean result type with the group detail page.
     */
    @POST("/miraimind-server/api/app/discover/home/search")
    suspend fun getSearchData(@Body params: CommonParam): ApiResponseEntity<FeedResponseBean>
}
