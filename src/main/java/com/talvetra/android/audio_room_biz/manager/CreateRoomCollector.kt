/*
 * Adapts a plain callback into a FlowCollector by passing each emitted Result2 straight to
 * reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import kotlinx.coroutines.flow.FlowCollector

class CreateRoomCollector<T>(
    private val reducer: (Result2<T>) -> Unit
) : FlowCollector<Result2<T>> {
    override suspend fun emit(value: Result2<T>) {
        reducer(value)
    }
}
