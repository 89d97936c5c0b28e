/*
 * Builds a cold flow that fetches a room's hoster list with the session token, parses the response
 * into a CMApiResponseEntity via Gson and emits it as a Result2. Parse errors are tracked with the
 * raw response, logged and rethrown. The outer catch tracks every failure and emits it as
 * Result2.Failure instead of throwing. RoomHosterListCollector can hand the emitted result to a
 * callback.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.flow.Flow
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider

internal fun roomHosterListFlow(
    roomId: String,
    offset: Int?,
    size: Int?,
    extends: Map<String, Any>?
): Flow<Result2<CMApiResponseEntity<Any>>> {
    // Emits exactly one Result2 per collection; the request runs only when the flow is
    // collected.
    return safeFlow {
        val result: Result2<CMApiResponseEntity<Any>> = try {
            // The token is read on each collection, so collecting again uses the current token.
            val token = CylaRaSDK.config.commonInfo.token
            // The nullable offset, size and extends are forwarded to the service unchanged.
            val response = CMRoomLinkManager.apiService.getRoomHosterList(
                token, roomId, offset, size, extends
            )
            val entity = try {
                GsonProvider.gson.fromJson<CMApiResponseEntity<Any>>(
                    response,
                    object : TypeToken<CMApiResponseEntity<Any>>() {}.type
                )
            } catch (e: Throwable) {
                val stackTraceString = Log.getStackTraceString(e)
                EventTracker.create("yo")
                    .biz(Biz.Exception.value)
                    .event("GsonDeserialize")
                    .addParam(EventParams.content(response))
                    .addParam(EventParams.stack(stackTraceString))
                    .commit()
                Logger.error(stackTraceString)
                // Because of this rethrow, a parse failure is tracked twice: once as
                // GsonDeserialize with the response, then as runAsync by the outer catch.
                throw e
            }
            Result2.Success(entity)
        } catch (e: Throwable) {
            val stackTraceString = Log.getStackTraceString(e)
            EventTracker.create("yo")
                .biz(Biz.Exception.value)
                .event("runAsync")
                .addParam(EventParams.stack(stackTraceString))
                .commit()
            Result2.Failure(e)
        }
        emit(result)
    }
}
