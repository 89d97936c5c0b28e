/*
 * Returns a flow whose one emission is the outcome of removing a settle user from a room through
 * the API service. The block calls the service with the SDK's current token and parses the raw
 * reply with Gson. Any parse error is reported with the raw payload and stack trace, logged, and
 * then rethrown. The caller decides how to collect the result.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import app.async.Result2
import app.async.runAsync
import app.async.safeFlow
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import cylara.CylaRaSDK

/**
 * Flow that emits the parsed response of the settle user removal, or the failure.
 */
internal fun removeRoomSettleUserRequest(
        roomId: String,
        remoteId: String,
        ownerId: String,
        extends: Map<String, Any?>
) = safeFlow<Result2<CMApiResponseEntity<*>>> {
        // The block emits exactly one value: the result of the service call followed by the parse.
        emit(runAsync {
            val result = CMRoomLinkManager.apiService.removeRoomSettleUser(
                    CylaRaSDK.config.commonInfo.token, roomId, remoteId, ownerId, extends)
            try {
                GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(result, SettleUserEntityTypeToken().type)
            } catch (e: Throwable) {
                // Reports the response that could not be parsed, then rethrows
                val stackTraceString = Log.getStackTraceString(e)
                // The unparsed reply is attached to the event so that the payload Gson rejected
                // can be inspected next to its stack trace.
                EventTracker.create("yo").biz(Biz.Exception.value).event("GsonDeserialize")
                        .param(EventParams.json(result)).param(EventParams.stack(stackTraceString)).commit()
                Logger.log(stackTraceString)
                throw e
            }
        })
    }
