/*
 * A flow collector that discards each quit-room result, so collecting only drives the request.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import kotlinx.coroutines.flow.FlowCollector

internal class ApiQuitRoomCollector<T>() : FlowCollector<Result2<T>> {
    override suspend fun emit(value: Result2<T>) {
        // The quit result is ignored
    }

}
