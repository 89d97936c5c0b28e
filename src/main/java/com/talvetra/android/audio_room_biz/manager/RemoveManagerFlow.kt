/*
 * Builds a flow that removes a user's manager role in a room and emits one Result2 holding either
 * the parsed response or the error. Unlike the hoster and mic helpers, it takes no reducer and is
 * not a suspend function, so the caller collects the result. Parsing uses
 * ManagerResponseTypeToken.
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

fun removeManagerFlow(
    roomId: String,
    userId: String,
    extends: Map<String, Any>
) =
    safeFlow {
        emit(
            try {
                // The token, room id, user id and extends are forwarded to the service exactly as
                // given.
                val response = CMRoomLinkManager.apiService.removeManager(
                    key = CylaRaSDK.config.commonInfo.token,
                    roomid = roomId,
                    momoid = userId,
                    extends = extends
                )
                try {
                    val entity: CMApiResponseEntity<*> =
                        GsonProvider.gson.fromJson(response, ManagerResponseTypeToken().type)
                    Result2.Success(entity)
                } catch (e: Throwable) {
                    val msg = Log.getStackTraceString(e)
                    // Parse failures are reported together with the raw response, so the payload
                    // that failed can be inspected.
                    EventTracker.create("yo")
                        .biz(Biz.Exception.value)
                        .action("GsonDeserialize")
                        .param(EventParams.content(response))
                        .param(EventParams.stackTrace(msg))
                        .commit()
                    Logger.e(msg)
                    // rethrown so the outer catch reports it again and emits a failure
                    throw e
                }
            } catch (e: Throwable) {
                // Reached both by service-call errors and by parse errors rethrown above, so a
                // parse error is reported twice.
                val msg = Log.getStackTraceString(e)
                EventTracker.create("yo")
                    .biz(Biz.Exception.value)
                    .action("runAsync")
                    .param(EventParams.stackTrace(msg))
                    .commit()
                // Emitted as the flow's value when either the service call or parsing fails.
                Result2.Failure(e)
            }
        )
    }
