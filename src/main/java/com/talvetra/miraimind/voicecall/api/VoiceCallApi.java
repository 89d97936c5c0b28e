/*
 * Declares the Retrofit POST endpoints for the voice-call feature. Every method sends a
 * CommonParam as the request body and hands back an ApiResponseEntity through the continuation
 * argument, with Object as the declared return.
 */
package com.talvetra.miraimind.voicecall.api;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.voicecall.bean.VoiceCallLeftTimeBean;
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean;

import h50.Continuation2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VoiceCallApi {
    /**
     * Prepares a call. This is the only endpoint whose response carries a VoiceCallPrepareBean.
     */
    @POST("/miraimind-server/api/app/voiceCall/prepare")
    @Nullable
    Object getVoiceCallData(@Body @NotNull CommonParam mCommonParam,
            @NotNull Continuation2<? super ApiResponseEntity<VoiceCallPrepareBean>> continuation);

    /**
     * Reports a broken call. The response has the same VoiceCallLeftTimeBean shape as quit and
     * getRemainingDuration.
     */
    @POST("/miraimind-server/api/app/voiceCall/breakCall")
    @Nullable
    Object endCallUpload(@Body @NotNull CommonParam mCommonParam, @NotNull Continuation2<? super ApiResponseEntity<VoiceCallLeftTimeBean>> continuation);

    /**
     * Reports that the call page is being left, and gets the left-time bean back.
     */
    @POST("/miraimind-server/api/app/voiceCall/quit")
    @Nullable
    Object finishPageUpload(@Body @NotNull CommonParam mCommonParam, @NotNull Continuation2<? super ApiResponseEntity<VoiceCallLeftTimeBean>> continuation);

    /**
     * Queries the remaining duration without any other action attached.
     */
    @POST("/miraimind-server/api/app/voiceCall/getRemainingDuration")
    @Nullable
    Object getVoiceCallLeftTime(@Body @NotNull CommonParam mCommonParam, @NotNull Continuation2<? super ApiResponseEntity<VoiceCallLeftTimeBean>> continuation);
}
