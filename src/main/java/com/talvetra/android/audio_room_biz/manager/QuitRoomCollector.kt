/*
 * Adapts a plain callback into a FlowCollector, so each emitted Result2 goes straight to action.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import kotlinx.coroutines.flow.FlowCollector

class QuitRoomCollector<T>(val action: (Result2<out T>) -> Unit): FlowCollector<Result2<out T>> {
    override suspend fun emit(value: Result2<out T>) {
        this.action(value)
    }
}
