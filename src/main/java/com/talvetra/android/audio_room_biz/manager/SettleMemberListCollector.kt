/*
 * Adapts a reducer callback into a FlowCollector, forwarding each emitted Result2 to it.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import kotlinx.coroutines.flow.FlowCollector

class SettleMemberListCollector<T>(
    val reducer: (Result2<T>) -> Unit
) : FlowCollector<Result2<T>> {
    override suspend fun emit(value: Result2<T>) = reducer(value)
}
