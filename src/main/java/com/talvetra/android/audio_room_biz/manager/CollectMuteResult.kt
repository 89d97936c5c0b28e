/*
 * Sends a mute request for a remote user in a room and hands the parsed outcome to a
 * caller-supplied reducer. The request and JSON parsing run inside a safeFlow block that calls
 * emit once with a Result2. Collecting that flow at the end passes each emitted value to reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider

suspend fun collectMuteResult(
    userId: String,
    roomId: String,
    remoteId: String,
    muteStatus: Int,
    extends: Map<*, *>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit,
) {
    val handler: Flow<Result2<CMApiResponseEntity<*>>> =
        safeFlow<Result2<CMApiResponseEntity<*>>> {
            // Any failure is reported and emitted as a failed result
            val result: Result2<CMApiResponseEntity<*>> = try {
                val json: String = CMRoomLinkManager.apiService
                    .mute(userId, roomId, remoteId, muteStatus, extends)
                // Deserialization failures are reported, then rethrown
                val entity: CMApiResponseEntity<*> = try {
                    // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson
                    // targets CMApiResponseEntity instead of a plain map.
                    GsonProvider.gson.fromJson(json, object :
                        TypeToken<CMApiResponseEntity<*>>() {}.type)
                } catch (e: Throwable) {
                    val stackTraceString: String = Log.getStackTraceString(e)
                    EventTracker.create("yo").biz(Biz.Exception.value).event("GsonDeserialize")
                        .param(EventParams.response(json))
                        .param(EventParams.stackTrace(stackTraceString)).report()
                    Logger.error(stackTraceString)
                    // Rethrowing passes the parse error to the outer catch, so one bad reply
                    // produces both a GsonDeserialize and a runAsync report before it becomes a
                    // Failure.
                    throw e
                }
                Result2.Success(entity)
            } catch (e: Throwable) {
                val stackTraceString: String = Log.getStackTraceString(e)
                EventTracker.create("yo").biz(Biz.Exception.value).event("runAsync")
                    .param(EventParams.stackTrace(stackTraceString)).report()
                Result2.Failure(e)
            }
            emit(result)
        }
    // Each value the flow emits is forwarded unchanged to reducer in the order it arrives.
    handler.collect(object : FlowCollector<Result2<CMApiResponseEntity<*>>> {
        override suspend fun emit(value: Result2<CMApiResponseEntity<*>>) {
            reducer.invoke(value)
        }
    })
}
