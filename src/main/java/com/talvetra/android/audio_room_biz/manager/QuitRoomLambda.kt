/*
 * Runs quitRoomBlock inside safeFlow and passes each emitted result, in order, straight to the
 * caller's reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

suspend fun CoroutineScope2.quitRoomLambda(
    roomId: String,
    extends: Map<String, Any?>,
    reducer: (Result2<Any?>) -> Unit
) = safeFlow { quitRoomBlock(roomId, extends) }.collect { reducer(it) }
