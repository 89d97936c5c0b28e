/*
 * Covers a voice call's round trip: prepare before a call, breakCall when it ends, quit when the
 * page closes, and getRemainingDuration to read the time left. The last three all return
 * VoiceCallLeftTimeBean, so any of them can refresh the time shown.
 */
package com.talvetra.miraimind.voicecall.api

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.voicecall.bean.VoiceCallLeftTimeBean
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each method posts a CommonParam body to the annotated server path and suspends.
 */
interface VoiceCallApi {
    /**
     * The only call here that returns VoiceCallPrepareBean rather than the time-left bean.
     */
    @POST("/miraimind-server/api/app/voiceCall/prepare")
    suspend fun getVoiceCallData(@Body mCommonParam: CommonParam): ApiResponseEntity<VoiceCallPrepareBean>

    /**
     * Ending a call here still yields the remaining-duration bean, so callers can refresh the time
     * left without a second request.
     */
    @POST("/miraimind-server/api/app/voiceCall/breakCall")
    suspend fun endCallUpload(@Body mCommonParam: CommonParam): ApiResponseEntity<VoiceCallLeftTimeBean>

    /**
     * Leaving the page also returns the remaining duration, like breakCall.
     */
    @POST("/miraimind-server/api/app/voiceCall/quit")
    suspend fun finishPageUpload(@Body mCommonParam: CommonParam): ApiResponseEntity<VoiceCallLeftTimeBean>

    /**
     * A plain read of the time left, with no call state change implied by the method itself.
     */
    @POST("/miraimind-server/api/app/voiceCall/getRemainingDuration")
    suspend fun getVoiceCallLeftTime(@Body mCommonParam: CommonParam): ApiResponseEntity<VoiceCallLeftTimeBean>
}
