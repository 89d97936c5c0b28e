/*
 * Sends a user's refusal of a room invite through the room-link API service, then hands the reply,
 * deserialized as T and wrapped in a Result2, to the reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import async.deserialize
import app.async.runAsync
import app.async.safeFlow
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

/**
 * Unlike refreshAudioToken, T must be a CMApiResponseEntity subtype, so callers have to name a
 * response-entity type here.
 */
suspend inline fun <reified T : CMApiResponseEntity<*>> CoroutineScope2.refuseInvite(
    userId: String,
    roomId: String,
    extends: Map<String, Any?>,
    crossinline reducer: (Result2<T>) -> Unit
) {
    safeFlow {
        // runAsync wraps the deserialized response, or the thrown error, into a Result2
        emit(runAsync {
            CMRoomLinkManager.apiService.refuseInvite(userId, roomId, extends)
                .deserialize<T>()
        })
    }.collect { reducer(it) }
}
