/*
 * Removes a user's hoster role in a room through the room link API and passes the parsed result to
 * a reducer. Unlike releaseMic, it builds and collects its flow inline and parses with
 * HosterResponseTypeToken. Errors are tracked and logged the same way and end up as
 * Result2.Failure.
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
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.CoroutineScope

/**
 * Returns only after the flow completes, and reducer gets one call for each emitted Result2.
 */
suspend fun CoroutineScope.removeHoster(
    roomId: String,
    userId: String,
    extends: Map<String, Any>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    return safeFlow {
        emit(
            try {
                // Named arguments map roomId and userId onto the service's roomid and momoid
                // parameters, and the token is read fresh for each call.
                val response = CMRoomLinkManager.apiService.relHoster(
                    key = CylaRaSDK.config.commonInfo.token,
                    roomid = roomId,
                    momoid = userId,
                    extends = extends
                )
                try {
                    // A malformed or mismatched body throws here, and the catch records the raw
                    // response text next to the stack trace.
                    val entity: CMApiResponseEntity<*> =
                        GsonProvider.gson.fromJson(response, HosterResponseTypeToken().type)
                    Result2.Success(entity)
                } catch (e: Throwable) {
                    val msg = Log.getStackTraceString(e)
                    EventTracker.create("yo")
                        .biz(Biz.Exception.value)
                        .action("GsonDeserialize")
                        .param(EventParams.content(response))
                        .param(EventParams.stackTrace(msg))
                        .commit()
                    Logger.e(msg)
                    // rethrown so the outer catch reports it again and emits a failure
                    throw e
                }
            } catch (e: Throwable) {
                val msg = Log.getStackTraceString(e)
                EventTracker.create("yo")
                    .biz(Biz.Exception.value)
                    .action("runAsync")
                    .param(EventParams.stackTrace(msg))
                    .commit()
                // A failure from either the network call or parsing becomes a Failure value
                // instead of propagating, so the caller receives it through the reducer.
                Result2.Failure(e)
            }
        )
    }.collect { reducer(it) }
}
