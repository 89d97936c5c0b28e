/*
 * Adapts a plain callback into a flow collector, so each emitted result is passed to the reducer
 * synchronously inside emit.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(private val reducer: (Result2<CMApiResponseEntity<*>>) -> Unit) :
    FlowCollector<Result2<CMApiResponseEntity<*>>> {

    override suspend fun emit(value: Result2<CMApiResponseEntity<*>>) {
        reducer(value)
    }
}
