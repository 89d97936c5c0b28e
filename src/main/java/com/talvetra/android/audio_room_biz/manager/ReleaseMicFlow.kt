/*
 * Asks the room API to release a mic, either by number or with the allLock flag, and reports the
 * outcome to reducer as one Result2. The string reply is parsed with Gson through
 * ReleaseMicResponseType, and any failure is tracked and turned into Result2.Error inside the flow
 * block.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import app.async.Result2
import app.async.safeFlow
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import app.log3.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

suspend fun CoroutineScope.releaseMic(
    userId: String,
    roomId: String, //房间id
    micNumber: Int?,
    allLock: Boolean?,
    extends: Map<String, Any>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    safeFlow {
        val result: Result2<CMApiResponseEntity<*>> = try {
            // micNumber and allLock are forwarded unchanged, nulls included.
            val response = CMRoomLinkManager.apiService.releaseMic(
                userId,
                roomId, //房间id
                micNumber,
                allLock,
                extends
            )
            val entity = try {
                GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(response, ReleaseMicResponseType().type)
            } catch (e: Throwable) {
                val error = Log.getStackTraceString(e)
                EventTracker.create("yo").setCategory(Biz.Exception.value).setAction("GsonDeserialize")
                    .addParam(EventParams.response(response))
                    .addParam(EventParams.error(error))
                    .send()
                Logger.log(error)
                // The parse error is rethrown, so the outer catch turns it into Result2.Error and
                // sends a second runAsync event.
                throw e
            }
            Result2.Success(entity)
        } catch (e: Throwable) {
            // The response is out of scope here, so this event carries only the stack trace.
            val error = Log.getStackTraceString(e)
            EventTracker.create("yo").setCategory(Biz.Exception.value).setAction("runAsync")
                .addParam(EventParams.error(error))
                .send()
            Result2.Error(e)
        }
        // Exactly one value is emitted, success or error.
        emit(result)
    }.collect(reducer)
}
