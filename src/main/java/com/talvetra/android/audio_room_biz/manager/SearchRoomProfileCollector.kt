/*
 * Wraps the room profile search body with safeFlow and collects it through ResultCollector, so the
 * reducer receives the one result the body emits before this call returns.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

internal suspend fun searchRoomProfileCollect(
    scope: CoroutineScope2,
    roomId: String,
    extends: Map<String, Any>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit,
) {
    safeFlow(searchRoomProfileFlowBody(scope, roomId, extends)).collect(
        ResultCollector(reducer)
    )
}
