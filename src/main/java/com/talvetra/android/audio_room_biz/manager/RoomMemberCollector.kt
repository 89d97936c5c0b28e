/*
 * Turns a plain callback into a FlowCollector, passing each emitted Result2 straight to the
 * reducer in order.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import kotlinx.coroutines.flow.FlowCollector

class RoomMemberCollector<T>(private val reducer: (Result2<T>) -> Unit) : FlowCollector<Result2<T>> {

    private fun accept(value: Result2<T>) {
        reducer.invoke(value)
    }

    override suspend fun emit(value: Result2<T>) {
        accept(value)
    }
}
