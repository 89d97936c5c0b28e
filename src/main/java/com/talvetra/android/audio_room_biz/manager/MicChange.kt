/*
 * Calls the room API's mic change, parses the raw response with Gson, and emits exactly one
 * Result2, which MicChangeCollector hands to reducer. A parse error is tracked and logged with the
 * raw response, then rethrown. The outer catch tracks it again and turns it into a Failure. An
 * exception from the API call itself goes straight to the outer catch.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz

/**
 * Requests a mic change and passes the parsed response, or the failure, to [reducer].
 */
suspend fun CoroutineScope2.micChange(
    userId: String?,
    roomId: String?,
    oldMicNumber: Int,
    micNumber: Int,
    source: String?,
    extends: Map<String, Any?>?,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    safeFlow<CMApiResponseEntity<*>> {
        val result: Result2<CMApiResponseEntity<*>> = try {
            val response = CMRoomLinkManager.roomApi.micChange(
                userId,
                roomId,
                oldMicNumber,
                micNumber,
                source,
                extends
            )
            // Only this inner catch can attach the raw response to the tracking event, because the
            // outer catch no longer has it in scope.
            val entity = try {
                GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                    response,
                    CMApiResponseTypeToken().type
                )
            } catch (e: Throwable) {
                val log = Log.getStackTraceString(e)
                EventTracker.of("yo")
                    .biz(Biz.Exception.value)
                    .action("GsonDeserialize")
                    .addParam(EventParams.rawResponse(response))
                    .addParam(EventParams.stackTrace(log))
                    .send()
                Logger.e(log)
                // Rethrowing sends the error to the outer catch, so one parse failure produces two
                // tracking events.
                throw e
            }
            Result2.Success(entity)
        } catch (e: Throwable) {
            val log = Log.getStackTraceString(e)
            EventTracker.of("yo")
                .biz(Biz.Exception.value)
                .action("runAsync")
                .addParam(EventParams.stackTrace(log))
                .send()

            // Errors from the API call or from parsing become a Failure value instead of escaping
            // the flow.
            Result2.Failure(e)
        }
        emit(result)
    }.collect(MicChangeCollector(reducer))
}
