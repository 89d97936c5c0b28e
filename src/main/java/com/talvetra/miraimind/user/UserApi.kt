/*
 * Five Retrofit suspend endpoints under the same server prefix: two bot-info reads, the bot's live
 * status, the home feed sample and the feed exposure report. As with any Retrofit suspend
 * function, a network failure or a non-2xx reply is thrown to the caller. The server's own result
 * then arrives inside ApiResponseEntity.
 */
package com.talvetra.miraimind.user

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.message.msg.bean.BotRealTimeStatus
import com.talvetra.miraimind.user.bean.BotInfoBean
import com.talvetra.miraimind.user.bean.HomeFeedBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * All calls post the common parameters as a form map and suspend until the wrapped response
 * arrives.
 */
interface UserApi {
    /**
     * Despite its name this hits the session bot info endpoint and yields FriendUserInfo, not
     * BotInfoBean.
     */
    @POST("/miraimind-server/api/app/session/getBotInfo")
    suspend fun getUser(@Body paramsMap: CommonParam): ApiResponseEntity<FriendUserInfo>

    /**
     * Profile endpoint that returns the aggregated BotInfoBean.
     */
    @POST("/miraimind-server/api/app/bot/profile")
    suspend fun getBotInfo(@Body paramsMap: CommonParam): ApiResponseEntity<BotInfoBean>

    /**
     * Reads the bot's status from the session path and returns BotRealTimeStatus from the message
     * package.
     */
    @POST("/miraimind-server/api/app/session/getBotRealTimeStatus")
    suspend fun getBotRealTimeStatus(@Body paramsMap: CommonParam): ApiResponseEntity<BotRealTimeStatus>

    /**
     * Home feed sampling endpoint; the result is parsed as HomeFeedBean.
     */
    @POST("/miraimind-server/api/app/discover/home/sampling")
    suspend fun getHomeFeed(@Body paramsMap: CommonParam): ApiResponseEntity<HomeFeedBean>

    /**
     * Only success matters here, so the payload type is left as Object.
     */
    @POST("/miraimind-server/api/app/discover/exposure")
    suspend fun exposureFeed(@Body paramsMap: CommonParam): ApiResponseEntity<Any>
}
