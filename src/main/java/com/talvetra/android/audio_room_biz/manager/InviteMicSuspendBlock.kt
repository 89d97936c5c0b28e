/*
 * Builds a flow that calls the invite-mic API with the SDK token, parses the raw response into
 * CMApiResponseEntity through Gson, and emits exactly one AsyncResult. Network and parse failures
 * are caught instead of thrown, tracked as exception events, and emitted as AsyncResult.Error.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.AsyncResult
import app.async.safeFlow
import app.util4.GsonProvider
import app.params.EventParams
import app.log.Logger
import app.log3.EventTracker
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz

internal fun inviteMicSafeFlow(
    roomId: String,
    remoteId: String,
    micNumber: Int?,
    extends: Map<String, Any>
) = safeFlow {
    // Any exception from the call or the parse reaches fold's onFailure, which records a runAsync
    // event.
    val result: AsyncResult<CMApiResponseEntity<*>> = runCatching {
        val response = CMRoomLinkManager.apiService.inviteMic(
            CylaRaSDK.config.commonInfo.token,
            roomId,
            remoteId,
            micNumber,
            extends
        )
        // A parse failure gets its own event carrying the raw response. getOrThrow then rethrows
        // it, so the outer fold reports it too and one bad response yields two events.
        runCatching {
            GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(response, InviteMicTypeToken().type)
        }.onFailure {
            val stackTraceString = Log.getStackTraceString(it)
            EventTracker.of("yo").biz(Biz.Exception.value)
                .action("GsonDeserialize")
                .addParam(EventParams.content(response))
                .addParam(EventParams.errorStack(stackTraceString))
                .commit()
            Logger.log(stackTraceString)
        }.getOrThrow()
    }.fold(
        onSuccess = { AsyncResult.Success(it) },
        onFailure = {
            val stackTraceString = Log.getStackTraceString(it)
            EventTracker.of("yo").biz(Biz.Exception.value)
                .action("runAsync")
                .addParam(EventParams.errorStack(stackTraceString))
                .commit()
            AsyncResult.Error(it)
        }
    )
    emit(result)
}
