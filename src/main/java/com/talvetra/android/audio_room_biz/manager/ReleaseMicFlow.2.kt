/*
 * Releases a microphone slot through the room link API and passes the outcome to a reducer
 * supplied by the caller. releaseMic collects the flow built by releaseMicBlock. That block calls
 * the service, parses the JSON reply with Gson and wraps it as Result2.Success. On an error it
 * reports to EventTracker and wraps the error as Result2.Failure.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the flow completes, and calls reducer once for each emitted Result2; the block
 * shown emits one.
 */
suspend fun CoroutineScope.releaseMic(
    userId: String,
    roomId: String,
    micNumber: Int?,
    allLock: Boolean?,
    extends: Map<String, Any>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    // The reducer runs inside the collector, and emit sits outside both try blocks, so an
    // exception thrown by the reducer is not turned into a Failure.
    releaseMicBlock(userId, roomId, micNumber, allLock, extends).collect { reducer(it) }
}

private fun CoroutineScope.releaseMicBlock(
    userId: String,
    roomId: String,
    micNumber: Int?,
    allLock: Boolean?,
    extends: Map<String, Any>
) = safeFlow {
    emit(
        try {
            // micNumber and allLock are passed through unchanged, nulls included, and the session
            // token is read from the SDK config on each call.
            val response = CMRoomLinkManager.apiService.releaseMic(
                CylaRaSDK.config.commonInfo.token,
                roomId,
                userId,
                micNumber,
                allLock,
                extends
            )
            try {
                // An anonymous TypeToken subclass captures CMApiResponseEntity<*> as the target
                // type, and any parse error goes to the catch below.
                val entity: CMApiResponseEntity<*> = GsonProvider.gson
                    .fromJson(response, object : TypeToken<CMApiResponseEntity<*>>() {}.type)
                Result2.Success(entity)
            } catch (e: Throwable) {
                val message = Log.getStackTraceString(e)
                EventTracker.create("yo")
                    .biz(Biz.Exception.value)
                    .action("GsonDeserialize")
                    .param(EventParams.content(response))
                    .param(EventParams.stackTrace(message))
                    .commit()
                Logger.e(message)
                // rethrown so the outer catch reports it again and emits a failure
                throw e
            }
        } catch (e: Throwable) {
            // Catches both failures of the service call and rethrown parse errors, and records
            // them under the runAsync action without the response body.
            val message = Log.getStackTraceString(e)
            EventTracker.create("yo")
                .biz(Biz.Exception.value)
                .action("runAsync")
                .param(EventParams.stackTrace(message))
                .commit()
            Result2.Failure(e)
        }
    )
}
