/*
 * Sends the quit-settle-room request with the SDK's current token, parses the JSON reply into a
 * response entity and emits exactly one Result2 to the collector.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.flow.FlowCollector

// Any failure of the request or of parsing is reported and emitted as a Failure result.
suspend fun FlowCollector<Result2<CMApiResponseEntity<*>>>.quitSettleRoomBlock(
    roomId: String,
    ownerId: String,
    extends: Map<String, Any?>
) {
    val result: Result2<CMApiResponseEntity<*>> = try {
        // Because of the cast to String, a reply of any other type throws here and ends up as a
        // Failure through the outer catch.
        val json = CMRoomLinkManager.apiService
            .quitSettleRoom(
                CylaRaSDK.config.commonInfo.token,
                roomId, ownerId, extends
            ) as String
        val entity = try {
            GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                json,
                object : TypeToken<CMApiResponseEntity<*>>() {}.type
            )
        } catch (e: Throwable) {
            // A parse failure is tracked with the raw reply and logged, then rethrown, so the
            // outer catch tracks it a second time and wraps it as a Failure.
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
    // Emit is outside the try, so an exception thrown while the downstream collector handles the
    // result propagates instead of becoming a Failure.
    emit(result)
}
