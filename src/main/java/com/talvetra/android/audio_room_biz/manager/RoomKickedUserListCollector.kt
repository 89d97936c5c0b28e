/*
 * Adapts the flow to a plain callback: each emitted Result2 is handed to the reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import kotlinx.coroutines.flow.FlowCollector

class RoomKickedUserListCollector constructor(private val reducer : (Result2<*>) -> Unit) : FlowCollector<Result2<*>>{



     suspend fun emitResult(value: Result2<CMApiResponseEntity<*>> ) {
        this@RoomKickedUserListCollector.reducer.invoke(value)
    }


    override suspend fun emit(value: Result2<*>) {
        // This cast is unchecked at runtime, so any Result2 reaches the reducer as it is.
        val result = value as Result2<CMApiResponseEntity<*>>
        this@RoomKickedUserListCollector.emitResult(result)

    }
}
