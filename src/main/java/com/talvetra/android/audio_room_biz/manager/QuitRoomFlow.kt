/*
 * Asks the API to remove the current user from a room, parses the JSON reply and emits the outcome
 * to the receiving collector. The user id sent to the API is the token from the SDK's common
 * config. Request and parse errors are reported and become a Failure. The shared room state in
 * CMRoomLinkManager is then cleared before the single emit, so a collector sees the result only
 * after that cleanup.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.flow.FlowCollector
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider

suspend fun FlowCollector<Result2<CMApiResponseEntity<*>>>.quitRoomFlow(
    roomId: String,
    extends: Map<*, *>
): Unit {
    suspend fun quitRoom(roomId: String, extends: Map<*, *>): CMApiResponseEntity<*> {
        val apiService = CMRoomLinkManager.apiService
        val userId = CylaRaSDK.config.commonInfo.token
        val json: String = apiService.quitRoom(userId, roomId, extends)
        // Deserialization failures are reported, then rethrown
        try {
            return GsonProvider.gson.fromJson(json, object :
                TypeToken<CMApiResponseEntity<*>>() {}.type)
        } catch (e: Throwable) {
            val stackTraceString: String = Log.getStackTraceString(e)
            EventTracker.create("yo").biz(Biz.Exception.value).event("GsonDeserialize")
                .param(EventParams.response(json))
                .param(EventParams.stackTrace(stackTraceString)).report()
            Logger.error(stackTraceString)
            // Rethrowing lets the outer catch turn the parse error into a Failure, so it is
            // reported under both GsonDeserialize and runAsync.
            throw e
        }
    }
    // Any failure is reported and emitted as a failed result
    val result: Result2<CMApiResponseEntity<*>> = try {
        Result2.Success(quitRoom(roomId, extends))
    } catch (e: Throwable) {
        val stackTraceString: String = Log.getStackTraceString(e)
        EventTracker.create("yo").biz(Biz.Exception.value).event("runAsync")
            .param(EventParams.stackTrace(stackTraceString)).report()
        Result2.Failure(e)
    }
    // The room state is cleared whether or not the request succeeded
    CMRoomLinkManager.clearRoomState()
    // Clearing has already happened, so even if the collector throws here, the room state stays
    // cleared.
    emit(result)
}
