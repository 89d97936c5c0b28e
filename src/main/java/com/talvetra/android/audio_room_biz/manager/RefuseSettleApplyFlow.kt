/*
 * Sends a refuse-settle-apply request for a room through CMRoomLinkManager.apiService, parses the
 * string reply into a CMApiResponseEntity with Gson, and hands a single Result2 to the caller's
 * reducer by collecting the flow in place. A failed call or parse is reported to EventTracker and
 * becomes Result2.Error rather than an exception thrown from this block.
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
import cylara.CylaRaSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

suspend fun CoroutineScope.refuseSettleApply(
    roomId: String,
    remoteId: String,
    ownerId: String,
    extends: Map<String, Any>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    safeFlow {
        // The outer try wraps both the network call and the parsing, so a Throwable from either
        // ends here as Result2.Error.
        val result: Result2<CMApiResponseEntity<*>> = try {
            val response = CMRoomLinkManager.apiService.refuseSettleApply(
                CylaRaSDK.config.commonInfo.token, //当前用户id
                roomId, //房间id
                remoteId,
                ownerId, //房主id
                extends
            )
            val entity = try {
                GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(response, ApiResponseTypeToken().type)
            } catch (e: Throwable) {
                val error = Log.getStackTraceString(e)
                EventTracker.create("yo").setCategory(Biz.Exception.value).setAction("GsonDeserialize")
                    .addParam(EventParams.response(response))
                    .addParam(EventParams.error(error))
                    .send()
                Logger.log(error)
                // Rethrowing passes control to the outer catch, so a parse failure sends two
                // events, GsonDeserialize with the raw response and then runAsync, and yields
                // Result2.Error.
                throw e
            }
            Result2.Success(entity)
        } catch (e: Throwable) {
            val error = Log.getStackTraceString(e)
            EventTracker.create("yo").setCategory(Biz.Exception.value).setAction("runAsync")
                .addParam(EventParams.error(error))
                .send()
            Result2.Error(e)
        }
        // The block emits once, so collect calls reducer with one result per call.
        emit(result)
    }.collect(reducer)
}
