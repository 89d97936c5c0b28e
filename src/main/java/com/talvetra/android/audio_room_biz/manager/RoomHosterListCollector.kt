package com.talvetra.android.audio_room_biz.manager

import async.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted result unchanged to the callback, on the collecting coroutine.
 */
internal class RoomHosterListCollector<T>(
    private val callback: (ApiResult<T>) -> Unit
) : FlowCollector<ApiResult<T>> {
    override suspend fun emit(value: ApiResult<T>) {
        callback(value)
    }
}
