/*
 * Fetches a room profile using the SDK's current token, parses the raw response into a response
 * entity and emits exactly one Result2 either way. Any error thrown by the request or by parsing
 * is tracked as an exception event and becomes a Failure instead of propagating to the collector.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.flow.FlowCollector
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider

internal fun searchRoomProfileFlowBody(
    scope: CoroutineScope2,
    roomId: String,
    extends: Map<String, Any>,
): suspend FlowCollector<Result2<CMApiResponseEntity<*>>>.() -> Unit = {

    val result: Result2<CMApiResponseEntity<*>> = try {
        val apiResult =
            CMRoomLinkManager.apiService.getRoomProfile(
                CylaRaSDK.config.commonInfo.token,
                roomId,
                extends,
            )

        // Deserialization failures are reported here, then handled by the outer catch
        val entity = try {
            // The type token supplies the full generic target type, which a class literal cannot
            // carry because of erasure.
            GsonProvider.get().fromJson<CMApiResponseEntity<*>>(apiResult, SearchRoomProfileTypeToken().type)
        } catch (e: Throwable) {
            val stackTraceString = Log.getStackTraceString(e)
            EventTracker.create("yo").type(Biz.Exception.value).action("GsonDeserialize")
                .param(EventParams.content(apiResult))
                .param(EventParams.stack(stackTraceString))
                .commit()
            Logger.error(stackTraceString)
            // Rethrowing means a parse error yields two tracked events, the second without the raw
            // payload, and still ends as a Failure.
            throw e
        }
        Result2.Success(entity)
    } catch (e: Throwable) {
        val stackTraceString = Log.getStackTraceString(e)
        EventTracker.create("yo").type(Biz.Exception.value).action("runAsync")
            .param(EventParams.stack(stackTraceString))
            .commit()
        Result2.Failure(e)
    }

    emit(result)
}
