/*
 * Fetches the room's settle-apply list, parses it and passes the result to a callback. The API
 * call and the Gson parse run inside a safeFlow block that emits one Result2. An error from either
 * the request or the parse is tracked as an exception event and becomes Result2.Failure. collect
 * then hands each emitted value to reducer.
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
import kotlinx.coroutines.flow.collect

suspend fun CoroutineScope.collectSettleApplyList(
    roomId: String,
    offset: Int?,
    size: Int?,
    ownerId: String?,
    extends: Map<*, *>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    safeFlow<CMApiResponseEntity<*>> {
        val result: Result2<CMApiResponseEntity<*>> = try {
            val response =
                CMRoomLinkManager.apiService.roomSettleApplyList(
                    CylaRaSDK.config.commonInfo.token,
                    roomId,
                    offset,
                    size,
                    ownerId,
                    extends
                )
            // A parse failure is reported here and then handled by the outer catch as well.
            try {
                // SettleApplyListTypeToken gives Gson the full generic type for
                // CMApiResponseEntity<*>; malformed JSON throws here, and the raw response is
                // tracked before the rethrow.
                Result2.Success(GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(response, SettleApplyListTypeToken().type))
            } catch (e: Throwable) {
                val summary = Log.getStackTraceString(e)
                EventTracker.forModule("yo").type(Biz.Exception.value).action("GsonDeserialize")
                    .params(EventParams.ofRawResponse(response)).params(EventParams.ofStackTrace(summary))
                    .track()
                Logger.log(summary)
                throw e
            }
        } catch (e: Throwable) {
            val errorInfo = Log.getStackTraceString(e)
            EventTracker.forModule("yo").type(Biz.Exception.value).action("runAsync")
                .params(EventParams.ofStackTrace(errorInfo)).track()
            // Failures are emitted as values rather than thrown, so reducer receives both success
            // and failure through the same path.
            Result2.Failure(e)
        }
        emit(result)
    }.collect { reducer(it) }
}
