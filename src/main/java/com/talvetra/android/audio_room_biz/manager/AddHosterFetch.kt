/*
 * Calls addHoster with the SDK session token, room and user ids and extra fields. It parses the
 * returned string via Gson using AddHosterResponseType and emits a single Result2, Success with
 * the entity or Failure with the throwable.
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
internal suspend fun FlowCollector<Result2<CMApiResponseEntity<*>>>.fetchAddHoster(
    roomId: String, userId: String, ext: Map<String, Any?>,
) {
    // Kept outside the try so the parse-failure handler can still report the body it failed to
    // read.
    val response: String?
    emit(
        try {
            response = CMRoomLinkManager.apiService.addHoster(
                CylaRaSDK.config.commonInfo.token, roomId, userId, ext
            )
            val entity = try {
                GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(response, AddHosterResponseType().type)
            } catch (e: Throwable) {
                val stringBuffer = Log.getStackTraceString(e)
                EventTracker.create("yo").biz(Biz.Exception.value).action("GsonDeserialize")
                    .param(EventParams.responseBody(response)).param(EventParams.stackTrace(stringBuffer)).commit()
                Logger.log(stringBuffer)
                // The rethrow lets the outer catch report a runAsync event and build the Failure,
                // so a malformed body is tracked twice.
                throw e
            }

            Result2.Success(entity)
        } catch (e: Throwable) {
            // Network and parse exceptions both end here and are turned into a Failure value
            // rather than thrown.
            val stringBuffer = Log.getStackTraceString(e)
            EventTracker.create("yo").biz(Biz.Exception.value).action("runAsync")
                .param(EventParams.stackTrace(stringBuffer)).commit()
            Result2.Failure(e)
        }
    )
}
