/*
 * Returns a flow that requests the room's settle member list, parses it with Gson and emits one
 * Result2. The flow does no collecting itself: the caller collects it, for example with
 * SettleMemberListCollector. This differs from collectSettleApplyList, which collects internally.
 * Request and parse errors are tracked as exception events and emitted as Result2.Failure.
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
import kotlinx.coroutines.flow.Flow

fun settleMemberListFlow(
    roomId: String,
    offset: Int?,
    size: Int?,
    ownerId: String?,
    extends: Map<*, *>
): Flow<Result2<CMApiResponseEntity<*>>> {
    return safeFlow {
        val result = try {
            val response = CMRoomLinkManager.apiService.roomSettleMemberList(
                CylaRaSDK.config.commonInfo.token,
                roomId,
                offset,
                size,
                ownerId,
                extends
            )
            // A parse failure is reported here and then handled by the outer catch as well.
            try {
                // SettleMemberListTypeToken supplies the generic Type Gson needs; malformed JSON
                // throws here, and the raw response is tracked before the rethrow.
                Result2.Success(GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(response, SettleMemberListTypeToken().type))
            } catch (e :Throwable){
                val summary = Log.getStackTraceString(e)
                EventTracker.forModule("yo")
                    .type(Biz.Exception.value)
                    .action("GsonDeserialize")
                    .params(EventParams.ofRawResponse(response))
                    .params(EventParams.ofStackTrace(summary))
                    .track()
                Logger.log(summary)
                throw e
            }
        } catch (e: Throwable) {
            val summary = Log.getStackTraceString(e)
            EventTracker.forModule("yo")
                .type(Biz.Exception.value)
                .action("runAsync")
                .params(EventParams.ofStackTrace(summary))
                .track()
            // The error is emitted as an ordinary element, so collectors see it as a value rather
            // than as an exception ending the flow.
            Result2.Failure(e)
        }
        emit(result)
    }
}
