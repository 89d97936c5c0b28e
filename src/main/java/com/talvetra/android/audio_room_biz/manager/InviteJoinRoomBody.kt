/*
 * Sends an invite-join-room request with the SDK token, parses the raw JSON reply into a
 * CMApiResponseEntity through Gson and InviteJoinRoomTypeToken, and hands the outcome to the
 * reducer as a Result2. Errors are tracked at two levels: a parse error sends a GsonDeserialize
 * event carrying the raw JSON. Any error, including that rethrown one, then sends a runAsync event
 * before becoming Result2.Failure.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.CoroutineScope
import app.log.Logger
import app.params.EventParams
import app.log3.EventTracker
import app.util4.GsonProvider

/**
 * Current user id comes from CylaRaSDK config, not a parameter; the reducer always gets exactly
 * one result per call.
 */
suspend fun CoroutineScope.inviteJoinRoomBody(
    roomId: String,
    remoteId: String,
    extends: Map<String, Any?>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) = safeFlow<CMApiResponseEntity<*>> {
    emit(runCatching {
        val responseJson: String = CMRoomLinkManager.apiService.inviteJoinRoom(
            CylaRaSDK.config.commonInfo.token, roomId, remoteId, extends
        )
        // Parsing gets its own runCatching so the raw responseJson can be attached to the event. A
        // failed request throws before this point, so it reaches only the outer handler.
        runCatching {
            GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                responseJson, InviteJoinRoomTypeToken().type
            )
        }.onFailure {
            // Report the parse failure, then rethrow so the outer handler turns it into a failure result
            val stackTrace = Log.getStackTraceString(it)
            EventTracker.create("yo").type(Biz.Exception.value).action("GsonDeserialize")
                .param(EventParams.json(responseJson)).param(EventParams.stackTrace(stackTrace)).send()
            Logger.log(stackTrace)
            throw it
        }.getOrThrow()
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = {
            val stackTrace = Log.getStackTraceString(it)
            EventTracker.create("yo").type(Biz.Exception.value).action("runAsync")
                .param(EventParams.stackTrace(stackTrace)).send()
            Result2.Failure(it)
        }
    ))
}.collect {
    reducer(it)
}
