/*
 * Bridges a flow of Result2 values to a plain callback supplied by the caller.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands every emitted result to [reducer].
 */
internal class KickedUserCollector<T>(private val reducer: (Result2<T>) -> Unit): FlowCollector<Result2<T>> {
    private fun handleValue(value: Result2<T>) {
        reducer(value)
    }

    /**
     * The reducer runs inside emit, so a slow reducer holds up the flow until it returns.
     */
    override suspend fun emit(value: Result2<T>) {
        handleValue(value)
    }
}
