/*
 * Wraps a plain callback as a FlowCollector, passing each emitted value to it.
 */
package com.talvetra.android.audio_room_biz.manager

import kotlinx.coroutines.flow.FlowCollector

internal class InviteMicCollector<T>(private val reducer: (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        reducer(value)
    }
}
