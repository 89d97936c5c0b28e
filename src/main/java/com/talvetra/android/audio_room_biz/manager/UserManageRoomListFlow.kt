/*
 * Wraps the managed-room-list request in a flow that emits a single Result2, and provides a
 * suspending helper that collects it into a reducer. The request is paged by offset and size, and
 * the JSON reply is parsed with ApiResponseTypeToken. Thrown errors are reported as tracking
 * events and then become Result2.Failure rather than propagating.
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
import kotlinx.coroutines.flow.Flow

/**
 * Nothing runs until the flow is collected; a null userId falls back to the current SDK user,
 * while offset and size pass through unchanged, possibly null.
 */
fun getUserManageRoomListFlow(
    userId: String?,
    roomId: String,
    offset: Int?,
    size: Int?,
    extends: Map<String, Any?>?
): Flow<Result2<CMApiResponseEntity<*>>> {
    return safeFlow {
        val result: Result2<CMApiResponseEntity<*>> = try {
            val jsonString = CMRoomLinkManager.apiService.getUserManageRoomList(
                userId ?: CylaRaSDK.getLinkConfig().getCurrentUser().getUserId(),
                roomId,
                offset,
                size,
                extends
            )

            try {
                val entity = GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                    jsonString,
                    ApiResponseTypeToken().type
                )

                Result2.Success(entity)
            } catch (tr: Throwable) {
                // Rethrowing after tracking sends the parse error to the outer catch, which
                // records a second runAsync event and returns Failure.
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
    }
}

/**
 * Returns only once the flow completes, calling reducer with each emitted result.
 */
suspend fun collectUserManageRoomList(
    userId: String?,
    roomId: String,
    offset: Int?,
    size: Int?,
    extends: Map<String, Any?>?,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    getUserManageRoomListFlow(userId, roomId, offset, size, extends).collect { reducer(it) }
}
