/*
 * Loads a room's detail with the SDK token and parses the JSON through ProfileTypeToken. When the
 * room is the current one, it refreshes CMRoomInfoHelper, then emits the result to the reducer.
 * Parse failures are tracked and rethrown; sync failures are rethrown only in debug mode.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Async
import app.async.getOrNull
import app.async.runAsync
import app.async.safeFlow
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_biz.api.CMRoomDetail
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.CoroutineScope
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider

/**
 * 加载房间详情，并将结果交给reducer
 */
suspend fun CoroutineScope.getRoomProfile(
    roomId: String,
    extends: Map<String, String> = mapOf(),
    reducer: (Async<CMApiResponseEntity<CMRoomDetail>>) -> Unit
) {
    safeFlow {
        val res = runAsync {

            // The token is read on every call, so each request uses whatever the config holds at
            // that moment.
            val token = CylaRaSDK.config.commonInfo.token

            val json = CMRoomLinkManager.apiService.getRoomProfile(token, roomId, extends)

            // getOrThrow rethrows after tracking, so a bad payload is reported with its raw JSON
            // and still propagated.
            runCatching {
                GsonProvider.gson.fromJson<CMApiResponseEntity<CMRoomDetail>>(
                    json,
                    ProfileTypeToken().type
                )
            }.onFailure {
                val st = Log.getStackTraceString(it)
                EventTracker.create("yo").biz(Biz.Exception.value).action("GsonDeserialize")
                    .param(EventParams.content(json)).param(EventParams.stackTrace(st)).commit()
                Logger.log(st)
            }.getOrThrow()
        }

        // Sync failures are kept apart from the request result: outside debug mode they are only
        // logged and tracked, and res is still emitted.
        runCatching {
            val manager = CMRoomInfoHelper
            // Detail for a room other than the current one is never written to the helper.
            if (roomId == manager.getRoomId()) {
                // If res holds no value, null is passed as the detail.
                manager.updateRoomDetail(res.getOrNull()?.data)
                EventTracker.create("yo").biz(Biz.Common.value).action("getRoomProfile")
                    .param(EventParams.roomId(roomId)).param(EventParams.code(200))
                    .param(EventParams.content("hasInRoom:${manager.getRoomDetail()?.roomExtraDto?.hasInRoom}")).commit()
            }
        }.onFailure {
            val st = Log.getStackTraceString(it)
            Logger.log("action:\n$st")
            EventTracker.create("yo").biz(Biz.Exception.value).param(EventParams.stackTrace(st))
                .param(EventParams.errorMessage(it.message)).param(EventParams.extra("")).commit()
            // 调试模式下直接抛出异常
            if (CylaRaSDK.config.isDebug)
                throw it
        }

        emit(res)
    }.collect { reducer(it) }
}
