/*
 * Asks the room-link API service for a new audio token and passes the reply, deserialized as T and
 * wrapped in a Result2, to the reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import async.deserialize
import app.async.runAsync
import app.async.safeFlow
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

/**
 * T is reified so that deserialize can choose the response type at the call site, and reducer
 * receives each value collected from the flow below.
 */
suspend inline fun <reified T> CoroutineScope2.refreshAudioToken(
    userId: String,
    roomId: String,
    channelType: String,
    extends: Map<String, Any?>,
    crossinline reducer: (Result2<T>) -> Unit
) {
    safeFlow {
        // runAsync wraps the deserialized response, or the thrown error, into a Result2
        emit(runAsync {
            CMRoomLinkManager.apiService.refreshAudioToken(userId, roomId, channelType, extends)
                .deserialize<T>()
        })
    }.collect { reducer(it) }
}
