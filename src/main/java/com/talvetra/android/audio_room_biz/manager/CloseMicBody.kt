/*
 * Sends a close-mic request for one user in one room and passes the deserialized response, wrapped
 * as a Result2, to the caller's reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.protocol.jsonDeserialize
import com.talvetra.android.audio_room_link.protocol.runAsync
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

internal suspend fun CoroutineScope2.closeMicBody(
    userId: String,
    roomId: String,
    extends: Map<String, String>,
    reducer: (Result2<CMApiResponseEntity<Any>>) -> Unit
) {
    // The outcome reaches the caller only through reducer, since closeMicBody itself returns Unit.
    safeFlow {
        emit(runAsync {
            CMRoomLinkManager.apiService.closeMic(
                userId = userId,
                roomId = roomId,
                exts = extends
            ).jsonDeserialize<CMApiResponseEntity<Any>>()

        })
    }.collect {
        reducer(it)
    }
}
