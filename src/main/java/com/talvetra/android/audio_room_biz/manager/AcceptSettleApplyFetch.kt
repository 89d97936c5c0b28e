/*
 * Sends the accept-settle-apply request with the SDK session token. It parses the raw string into
 * CMApiResponseEntity with Gson and SettleApplyResponseType, then emits exactly one Result2 into
 * the collector it extends.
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

// Emits the parsed response, or a failure when the request or the parsing throws.
internal suspend fun FlowCollector<Result2<CMApiResponseEntity<*>>>.fetchAcceptSettleApply(
    roomId: String, remoteId: String, ownerId: String, ext: Map<String, Any?>,
) {
    // Declared outside the try so the inner parse catch can attach the raw body to its tracking
    // event.
    val response: String?
    emit(
        try {
            response = CMRoomLinkManager.apiService.acceptSettleApply(
                CylaRaSDK.config.commonInfo.token, roomId, remoteId, ownerId, ext
            )
            val entity = try {
                GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(response, SettleApplyResponseType().type)
            } catch (e: Throwable) {
                val stringBuffer = Log.getStackTraceString(e)
                EventTracker.create("yo").biz(Biz.Exception.value).action("GsonDeserialize")
                    .param(EventParams.responseBody(response)).param(EventParams.stackTrace(stringBuffer)).commit()
                Logger.log(stringBuffer)
                // Rethrowing sends parse errors on to the outer catch as well, so a bad body
                // records both a GsonDeserialize and a runAsync event before it becomes a Failure.
                throw e
            }

            Result2.Success(entity)
        } catch (e: Throwable) {
            // Any throw from the request or from parsing ends here and is emitted as a Failure
            // instead of escaping the flow.
            val stringBuffer = Log.getStackTraceString(e)
            EventTracker.create("yo").biz(Biz.Exception.value).action("runAsync")
                .param(EventParams.stackTrace(stringBuffer)).commit()
            Result2.Failure(e)
        }
    )
}
