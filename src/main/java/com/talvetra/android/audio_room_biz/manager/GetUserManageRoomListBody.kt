/*
 * Wraps the getUserManageRoomList call so that a thrown exception becomes Result2.Failure rather
 * than escaping, then passes the emitted result to the reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getUserManageRoomListBody(
    userId: String,
    roomId: String,
    offset: Int?,
    size: Int?,
    extends: Map<String, Any?>,
    reducer: (Result2<Any?>) -> Unit
) {
    safeFlow<Any?> {
        emit(runCatching<Any?> {
            // The reply is passed on as-is, typed Any?, with no parsing.
            CMRoomLinkManager.apiService.getUserManageRoomList(userId, roomId, offset, size, extends)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { Result2.Failure(it) }
        ))
    }.collect {
        reducer(it)
    }
}
