package com.talvetra.android.audio_room_biz.manager

import async.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects quit results and drops every value, so the quit request runs only for its side effects.
 */
internal class ApiQuitRoomCollector<T>() : FlowCollector<ApiResult<T>> {
    override suspend fun emit(value: ApiResult<T>) {
        // The quit result is ignored
    }

}
