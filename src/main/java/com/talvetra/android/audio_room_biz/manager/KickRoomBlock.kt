package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import async.getValue
import app.async.runAsync
import app.async.safeFlow
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * Same shape as KickMicBlock but calls kickRoom; the outcome always reaches the reducer as a
 * Result2.
 */
internal class KickRoomBlock(
    private val roomId: String,
    private val targetUserId: String,
    private val extends: Map<*, *>?,
    private val reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    // Runs in the launched scope; the single emitted result is handed to the reducer.
    suspend operator fun CoroutineScope.invoke() = safeFlow {
        val result: Result2<CMApiResponseEntity<*>> = runAsync {
            // The account id is read from CylaRaSDK config when the block runs, not when it is
            // constructed.
            val json = CMRoomLinkManager.apiService.kickRoom(
                CylaRaSDK.config.commonInfo.token, roomId, targetUserId, extends
            )
            val suspend = getValue<CMApiResponseEntity<*>>(json)
            suspend
        }
        // Only one value is emitted, so the reducer runs once per invocation.
        emit(result)
    }.collect {
        reducer(it)
    }
}
