/*
 * Calls the settle-room endpoint with the current token and turns the outcome into a single
 * Result2 emission for the collecting flow. The raw response is parsed by Gson through
 * ApplySettleTypeToken. A parse error is tracked with the response content and logged before the
 * outer catch handles it. Any error, from the call or the parse, is tracked with its stack trace
 * and emitted as a Failure.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.flow.FlowCollector

// Calls the settle-room API and emits either the parsed response or the failure.
internal suspend fun FlowCollector<Result2<CMApiResponseEntity<*>>>.applySettleRoomFetch(
    roomId: String,
    ownerId: String,
    extras: Map<String, Any?>,
) {
    val result = try {
        val response = CMRoomLinkManager.apiService.applySettleRoom(
            CylaRaSDK.config.commonInfo.token, roomId, ownerId, extras
        )

        val entity = try {
            GsonProvider.gson.fromJson(response, ApplySettleTypeToken().type) as CMApiResponseEntity<*>
        } catch (e: Throwable) {
            Log.getStackTraceString(e).apply {
                EventTracker.create("yo").biz(Biz.Exception.value).action("GsonDeserialize")
                    .param(EventParams.content(response))
                    .param(EventParams.stackTrace(this)).send()
                Logger.log(this)
            }
            // Rethrowing sends parse errors to the outer catch, so they also become a Failure
            // after being tracked twice.
            throw e
        }
        Result2.Success(entity)
    } catch (e: Throwable) {
        Log.getStackTraceString(e).apply {
            EventTracker.create("yo").biz(Biz.Exception.value).action("runAsync")
                .param(EventParams.stackTrace(this)).send()
        }
        Result2.Failure<CMApiResponseEntity<*>>(e)
    }
    // Both branches produce a value, so each call emits exactly one result.
    emit(result)
}
