/*
 * Asks the API service to mute a target user in a room and passes the parsed response to the
 * caller's reducer. The builder function makes a block that runs through safeFlow and emits one
 * Result2. Parse failures are tracked with the raw response before they reach the outer catch.
 * Every error, whether from the request or from parsing, is tracked again and emitted as a Failure
 * instead of being thrown to the collector.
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
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.roomMuteUser(
    roomId: String,
    targetUserId: String,
    extends: Map<String, Any?>?,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) = safeFlow(roomMuteUserBlock(roomId, targetUserId, extends)).collect {
    reducer(it)
}

private fun roomMuteUserBlock(
    roomId: String,
    targetUserId: String,
    extends: Map<String, Any?>?
): suspend FlowCollector<Result2<CMApiResponseEntity<*>>>.() -> Unit = {
    val result: Result2<CMApiResponseEntity<*>> = try {
        val responseString =
            CMRoomLinkManager.apiService.roomMuteUser(
                CylaRaSDK.config.commonInfo.token,
                roomId,
                targetUserId,
                extends
            )

        // Deserialization failures are reported here and rethrown to the outer handler.
        val value = try {
            // The type comes from CMApiResponseTypeToken, so Gson can target the generic
            // CMApiResponseEntity.
            GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                responseString,
                CMApiResponseTypeToken().type
            )
        } catch (throwable: Throwable) {
            val stackTrace = Log.getStackTraceString(throwable)
            EventTracker.create("yo").biz(Biz.Exception.value).action("GsonDeserialize")
                .param(EventParams.rawResponse(responseString))
                .param(EventParams.stackTrace(stackTrace)).commit()
            Logger.log(stackTrace)
            // Rethrowing sends the error to the outer catch, so one parse failure is tracked
            // twice: first as "GsonDeserialize", then as "runAsync".
            throw throwable
        }

        Result2.Success(value)
    } catch (e: Throwable) {
        val stackTrace = Log.getStackTraceString(e)
        EventTracker.create("yo")
            .biz(Biz.Exception.value)
            .action("runAsync")
            .param(EventParams.stackTrace(stackTrace))
            .commit()
        // The error is wrapped rather than thrown, so the reducer still gets a Failure after an
        // error.
        Result2.Failure(e)
    }
    emit(result)
}
