/*
 * Runs applySettleRoomFetch inside safeFlow with the room, owner and extras, passing each
 * collected Result2 to reducer before returning.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow

internal suspend fun applySettleRoomBody(roomId: String, ownerId: String, extras: Map<String, Any?>, reducer: (Result2<*>) -> Unit) {
    safeFlow {
        applySettleRoomFetch(roomId, ownerId, extras)
    }.collect { result ->
        reducer(result)
    }
}
