/*
 * Wraps a reducer callback as a FlowCollector that forwards each emitted Result2 to it unchanged.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import kotlinx.coroutines.flow.FlowCollector

internal class AddHosterCollector<T>(
    private val reducer: (Result2<T>) -> Unit
) : FlowCollector<Result2<T>> {
    override suspend fun emit(result: Result2<T>) {
        reducer(result)
    }
}
