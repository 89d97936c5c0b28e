/*
 * Runs quitSettleRoomBlock inside safeFlow and collects through QuitSettleRoomCollector, so the
 * reducer receives the block's single result, whether that is a Success or a Failure.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

suspend fun CoroutineScope2.quitSettleRoomLambda(
    roomId: String,
    ownerId: String,
    extends: Map<String, Any?>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) = safeFlow { quitSettleRoomBlock(roomId, ownerId, extends) }.collect(QuitSettleRoomCollector(reducer))
