/*
 * Runs a room-creation request and passes its outcome to a callback. Invoking the action builds a
 * flow whose single emission is the Result2 from the API call run through runAsyncCatching, and
 * each collected result goes to the reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import com.talvetra.android.audio_room_link.protocol.runAsyncCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CreateRoomAction(
    private val topic: String,
    private val introduce: String,
    private val coverUrl: String,
    private val roomMode: String,
    private val roomType: Int,
    private val permissionType: Int,
    private val micFreeType: Int,
    private val params: Map<String, Any?>?,
    private val reducer: (Result2<Any?>) -> Unit
) {
    /**
     * Collection suspends until the flow ends, so the reducer has already run when this returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) = safeFlow<Result2<Any?>> {
        createRoomRequest(
            scope,
            topic,
            introduce,
            coverUrl,
            roomMode,
            roomType,
            permissionType,
            micFreeType,
            params
        )
    }.collect { reducer(it) }
}

private suspend fun FlowCollector<Result2<Any?>>.createRoomRequest(
    scope: CoroutineScope,
    topic: String,
    introduce: String,
    coverUrl: String,
    roomMode: String,
    roomType: Int,
    permissionType: Int,
    micFreeType: Int,
    params: Map<String, Any?>?
) {
    // Each argument is passed to createRoom in the order received, and whatever Result2 the call
    // yields in the given scope is emitted once.
    emit(scope.runAsyncCatching {
        CMRoomLinkManager.apiService
            .createRoom(
                topic,
                introduce,
                coverUrl,
                roomMode,
                roomType,
                permissionType,
                micFreeType,
                params
            )
    })
}
