/*
 * A Retrofit interface for the session, novel, evaluation and notice endpoints. Each is a POST
 * with a CommonParam body whose answer is wrapped in ApiResponseEntity.
 */
package com.talvetra.miraimind.message.session.repository

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.bean.NoticeInfoBean
import com.talvetra.miraimind.message.bean.EvaluationResultBean
import com.talvetra.miraimind.message.session.sessionbean.ApiSessionBean
import com.talvetra.miraimind.message.session.sessionbean.NovelSessionInfoBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each method is a suspend function: call it from a coroutine.
 */
interface SessionApi {

    /**
     * Every endpoint takes the same CommonParam body. Only the generic type of ApiResponseEntity
     * tells callers what payload to expect.
     */
    @POST("/miraimind-server/api/app/session/sessionList")
    suspend fun getSessionList(@Body param: CommonParam): ApiResponseEntity<ApiSessionBean>

    /**
     * Delete, pin and unpin return ApiResponseEntity<Object>, so callers can only rely on the
     * response status, not on a typed payload.
     */
    @POST("/miraimind-server/api/app/session/del")
    suspend fun sessionDelete(@Body param: CommonParam): ApiResponseEntity<Any>

    /**
     * Pin and unpin are separate endpoints, so the caller picks one from the session's current
     * state.
     */
    @POST("/miraimind-server/api/app/session/ontop")
    suspend fun sessionOnTop(@Body param: CommonParam): ApiResponseEntity<Any>

    @POST("/miraimind-server/api/app/session/untop")
    suspend fun sessionUnTop(@Body param: CommonParam): ApiResponseEntity<Any>

    /**
     * Returns one novel's session fields, such as its id, last chat time and pin flag.
     */
    @POST("/miraimind-server/api/app/novel/session/info")
    suspend fun getNovelSessionInfo(@Body param: CommonParam): ApiResponseEntity<NovelSessionInfoBean>

    /**
     * Returns the test evaluation's result.
     */
    @POST("/miraimind-server/api/app/chat/evaluationInfo")
    suspend fun getEvaluationResult(@Body param: CommonParam): ApiResponseEntity<EvaluationResultBean>

    /**
     * Renames a session on the server; the reply carries no typed payload.
     */
    @POST("/miraimind-server/api/app/session/setSessionName")
    suspend fun setSessionName(@Body param: CommonParam): ApiResponseEntity<Any>

    /**
     * This path and the next have no leading slash, unlike the other endpoints.
     */
    @POST("miraimind-server/api/app/relation/level/checkSendContinueChatInterruptNotice")
    suspend fun checkSendContinueChatInterruptNotice(@Body param: CommonParam): ApiResponseEntity<Any>

    /**
     * Retrofit resolves a path without a leading slash against the base URL's own path, while a
     * leading slash replaces that path. Both forms reach the same place only when the base URL has
     * no path.
     */
    @POST("miraimind-server/api/app/notify/v1/entrance")
    suspend fun getNoticeInfoResult(@Body param: CommonParam): ApiResponseEntity<NoticeInfoBean>
}
