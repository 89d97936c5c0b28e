/*
 * Adapts a plain reducer callback to FlowCollector. emit, emitValue and emitValueSuspending each
 * hand the value straight to reducer, with no buffering, filtering or thread switch.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import kotlinx.coroutines.flow.FlowCollector

class MicAcceptCollector<T>(
    private val reducer: (Result2<T>) -> Unit
) : FlowCollector<Result2<T>> {

    override suspend fun emit(value: Result2<T>) {
        emitValue(value)
    }

    suspend fun emitValue(value: Result2<T>) {
        reducer(value)
    }

    suspend fun emitValueSuspending(value: Result2<T>) {
        reducer(value)
    }
}
