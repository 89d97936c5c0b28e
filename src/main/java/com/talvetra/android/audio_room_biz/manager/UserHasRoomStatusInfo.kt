/*
 * Fetches whether a user has a room, parses the JSON reply into CMApiResponseEntity, and hands the
 * outcome to a caller-supplied reducer. Request or parse exceptions become Result2.Failure after
 * tracking events are recorded, so the reducer receives a result instead of a thrown error.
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

/**
 * Suspends until the flow has been collected; a null userId means the current SDK user's id is
 * used.
 */
suspend fun collectUserHasRoomStatusInfo(
    userId: String?,
    extends: Map<String, Any?>?,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    safeFlow {
        val result: Result2<CMApiResponseEntity<*>> = try {
            val jsonString = CMRoomLinkManager.apiService.getUserHasRoomStatusInfo(
                userId ?: CylaRaSDK.getLinkConfig().getCurrentUser().getUserId(),
                extends
            )

            try {
                val entity = GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                    jsonString,
                    UserHasRoomStatusTypeToken().type
                )

                Result2.Success(entity)
            } catch (tr: Throwable) {
                // Parse failures are tracked with the raw JSON and logged, then rethrown so the
                // outer catch also records them and produces the Failure.
                Log.getStackTraceString(tr)
                    .let {
                        EventTracker
                            .create("yo")
                            .biz(Biz.Exception.value)
                            .event("GsonDeserialize")
                            .addParam(EventParams.rawJson(jsonString))
                            .addParam(EventParams.stackTrace(it))
                            .commit()
                        Logger.log(it)
                    }
                throw tr
            }
        } catch (tr: Throwable) {
            // Request errors and rethrown parse errors both land here, so a bad payload yields
            // both a GsonDeserialize and a runAsync event.
            Log.getStackTraceString(tr)
                .let {
                    EventTracker
                        .create("yo")
                        .biz(Biz.Exception.value)
                        .event("runAsync")
                        .addParam(EventParams.stackTrace(it))
                        .commit()
                }
            Result2.Failure(tr)
        }

        emit(result)
    }.collect { reducer(it) }
}
