/*
 * Requests a fresh audio token for a user, room and channel type, parses the JSON reply into a
 * response entity and emits exactly one Result2; unlike the quit-settle request, it passes no
 * token from the SDK config.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.flow.FlowCollector

// Any failure of the request or of parsing is reported and emitted as a Failure result.
suspend fun FlowCollector<Result2<CMApiResponseEntity<*>>>.refreshAudioTokenBlock(
    userId: String,
    roomId: String,
    channelType: String,
    extends: Map<String, Any?>
) {
    val result: Result2<CMApiResponseEntity<*>> = try {
        // A non-String reply fails the cast and is reported as a Failure through the outer catch.
        val json = CMRoomLinkManager.apiService.refreshAudioToken(userId, roomId, channelType, extends) as String
        val entity = try {
            GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                json,
                object : TypeToken<CMApiResponseEntity<*>>() {}.type
            )
        } catch (e: Throwable) {
            // Parse errors are tracked with the raw reply, logged and rethrown, so the outer catch
            // records them a second time before wrapping them.
            val stackTraceString = Log.getStackTraceString(e)
            EventTracker.create("yo").setBiz(Biz.Exception.value).setAction("GsonDeserialize")
                .addParam(EventParams.response(json))
                .addParam(EventParams.stackTrace(stackTraceString)).commit()
            Logger.logError(stackTraceString)
            throw e
        }
        Result2.Success(entity)
    } catch (e: Throwable) {
        val stackTraceString = Log.getStackTraceString(e)
        EventTracker.create("yo").setBiz(Biz.Exception.value).setAction("runAsync")
            .addParam(EventParams.stackTrace(stackTraceString)).commit()
        Result2.Failure(e)
    }
    // Exceptions thrown by the collector during emit are not caught here.
    emit(result)
}
