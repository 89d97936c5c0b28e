/*
 * Asks the room API to remove one user from a mic and reports the outcome through a callback:
 * invoking the block in a coroutine scope makes one request and passes the wrapped reply to the
 * reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import async.getValue
import app.async.runAsync
import app.async.safeFlow
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class KickMicBlock(
    private val roomId: String,
    private val targetUserId: String,
    private val extends: Map<*, *>?,
    private val reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    // Runs in the launched scope; the single emitted result is handed to the reducer.
    suspend operator fun CoroutineScope.invoke() = safeFlow {
        val result: Result2<CMApiResponseEntity<*>> = runAsync {
            val json = CMRoomLinkManager.apiService.kickMic(
                CylaRaSDK.config.commonInfo.token, roomId, targetUserId, extends
            )
            // The raw reply is parsed as a CMApiResponseEntity here, so the reducer receives it
            // inside a Result2.
            val suspend = getValue<CMApiResponseEntity<*>>(json)
            suspend
        }
        emit(result)
    }.collect {
        reducer(it)
    }
}
