/*
 * Runs a room kick through safeFlow, hands the receiving coroutine scope to kickRoomInner, and
 * passes each Result2 the flow emits to the caller's reducer in order.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

suspend fun<T> CoroutineScope2.kickRoomFlow(roomId: String,
                                                  targetUserId: String,
                                                  extends: Map<String,Any>,
                                                  reducer : (Result2<T>) -> Unit) = safeFlow{
    kickRoomInner<T>(this@kickRoomFlow, roomId,targetUserId,extends)
}.collect { reducer(it) }
