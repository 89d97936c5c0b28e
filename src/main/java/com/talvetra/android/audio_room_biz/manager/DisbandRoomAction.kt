/*
 * Disbands a room through the API and passes the parsed response to a callback. The raw response
 * string is read with Gson into a response entity. If parsing fails, the raw content and stack
 * trace are reported as an exception event and logged before the error is rethrown. The reducer
 * gets whatever Result2 runAsyncCatching builds from that block.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.protocol.runAsyncCatching
import com.talvetra.android.audio_room_link.statistics.Biz
import app.params.EventParams
import kotlinx.coroutines.CoroutineScope
import app.log.Logger
import app.log3.EventTracker
import app.util4.GsonProvider

// 解散房间API
class DisbandRoomAction(
    private val roomId: String,
    private val extends: Map<String, Any>?,
    private val reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        safeFlow {
            emit(scope.runAsyncCatching {
                // The session token is read from the SDK's shared config when the call runs, not
                // when the action is built.
                val response = CMRoomLinkManager.apiService
                    .disbandRoom(CylaRaSDK.config.commonInfo.token, roomId, extends)
                // 反序列化失败时上报并重新抛出
                try {
                    GsonProvider.gson
                        .fromJson<CMApiResponseEntity<*>>(response, object: TypeToken<CMApiResponseEntity<*>>(){}.type)
                } catch (e: Throwable) {
                    val stackTraceString = Log.getStackTraceString(e)
                    EventTracker.create("yo")
                        .biz(Biz.Exception.value)
                        .action("GsonDeserialize")
                        .param(EventParams.content(response))
                        .param(EventParams.stackTrace(stackTraceString))
                        .report()
                    Logger.error(stackTraceString)
                    // Rethrowing passes the failure on to runAsyncCatching instead of letting the
                    // catch branch become the emitted value.
                    throw e
                }
            })
        }.collect { reducer(it) }
    }
}
