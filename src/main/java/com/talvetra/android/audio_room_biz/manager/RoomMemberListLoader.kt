/*
 * Fetches one page of room members inside safeFlow and hands each collected Async value to the
 * caller's reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Async
import app.async.safeFlow
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import kotlinx.coroutines.CoroutineScope

/**
 * 请求房间成员列表，并将结果交给reducer
 */
suspend fun CoroutineScope.getRoomMemberList(
    roomId: String,
    offset: Int?,
    size: Int?,
    extends: Map<String, String> = emptyMap(),
    reducer: (Async<CMApiResponseEntity<CMRoomMemberList>>) -> Unit
) {
    safeFlow {

        // Offset and size are passed through unchanged, nulls included.
        val roomMemberList = fetchRoomMemberList(roomId, offset, size, extends)

        emit(roomMemberList)
    }.collect { reducer(it) }
}
