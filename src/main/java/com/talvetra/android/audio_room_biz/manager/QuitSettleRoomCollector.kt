/*
 * Adapts a reducer function into a FlowCollector that forwards each emitted result to it
 * unchanged.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import kotlinx.coroutines.flow.FlowCollector

class QuitSettleRoomCollector<T>(
    private val reducer: (Result2<T>) -> Unit
) : FlowCollector<Result2<T>> {

    override suspend fun emit(value: Result2<T>) {
        this.reducer(value)
    }
}
