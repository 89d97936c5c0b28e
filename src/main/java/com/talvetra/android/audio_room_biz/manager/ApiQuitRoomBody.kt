/*
 * Runs the quit-room fetch inside safeFlow and hands every collected Result2 to the caller's
 * reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow

internal suspend fun apiQuitRoomBody(roomId: String, extras:Map<String,Any?>, reducer: (Result2<*>) -> Unit) {
    safeFlow {
        apiQuitRoomFetch(roomId, extras)
    }.collect { result ->
        reducer(result)
    }
}
