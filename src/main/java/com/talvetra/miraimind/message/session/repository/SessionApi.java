/*
 * Declares Retrofit POST endpoints for session operations: listing, deleting, pinning and
 * unpinning, renaming, and fetching novel session info, evaluation results, notice info and an
 * interrupt-notice check. Every method sends a CommonParam as the request body, takes a
 * Continuation and returns Object, which is the shape of a Kotlin suspend function, so callers
 * invoke these methods from a coroutine. Each response is wrapped in ApiResponseEntity, and
 * endpoints typed Object have no payload that the client models.
 */
package com.talvetra.miraimind.message.session.repository;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.bean.NoticeInfoBean;
import com.talvetra.miraimind.message.bean.EvaluationResultBean;
import com.talvetra.miraimind.message.session.sessionbean.ApiSessionBean;
import com.talvetra.miraimind.message.session.sessionbean.NovelSessionInfoBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionApi {

    /**
     * All request fields travel inside the CommonParam body; no method here uses query or path
     * parameters.
     */
    @POST("/miraimind-server/api/app/session/sessionList")
    @Nullable
    Object getSessionList(
            @Body @NotNull CommonParam param,
            @NotNull Continuation<? super ApiResponseEntity<ApiSessionBean>> continuation);

    @POST("/miraimind-server/api/app/session/del")
    @Nullable
    Object sessionDelete(
            @Body @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Pinning and unpinning are two separate endpoints rather than one call with a flag.
     */
    @POST("/miraimind-server/api/app/session/ontop")
    @Nullable
    Object sessionOnTop(
            @Body @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/session/untop")
    @Nullable
    Object sessionUnTop(
            @Body @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/novel/session/info")
    @Nullable
    Object getNovelSessionInfo(
            @Body @NotNull CommonParam param,
            @NotNull Continuation<? super ApiResponseEntity<NovelSessionInfoBean>> continuation);

    @POST("/miraimind-server/api/app/chat/evaluationInfo")
    @Nullable
    Object getEvaluationResult(
            @Body @NotNull CommonParam param,
            @NotNull Continuation<? super ApiResponseEntity<EvaluationResultBean>> continuation);

    @POST("/miraimind-server/api/app/session/setSessionName")
    @Nullable
    Object setSessionName(
            @Body @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    @POST("miraimind-server/api/app/relation/level/checkSendContinueChatInterruptNotice")
    @Nullable
    Object checkSendContinueChatInterruptNotice(
            @Body @NotNull CommonParam param, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    @POST("miraimind-server/api/app/notify/v1/entrance")
    @Nullable
    Object getNoticeInfoResult(
            @Body @NotNull CommonParam param,
            @NotNull Continuation<? super ApiResponseEntity<NoticeInfoBean>> continuation);

}
