/*
 * Adapts a plain callback to a FlowCollector, passing every emitted Result2 straight through on
 * the collecting coroutine.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import kotlinx.coroutines.flow.FlowCollector

internal class RoomHosterListCollector<T>(
    private val callback: (Result2<T>) -> Unit
) : FlowCollector<Result2<T>> {
    override suspend fun emit(value: Result2<T>) {
        callback(value)
    }
}
