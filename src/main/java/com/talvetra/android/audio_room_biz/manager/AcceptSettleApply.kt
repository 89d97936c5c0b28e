/*
 * Runs the accept-settle-apply request inside safeFlow and passes each emitted result, success or
 * failure, to the caller's reducer through AcceptSettleApplyCollector.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.safeFlow
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import app.async.Result2

internal suspend fun acceptSettleApply(
    roomId: String, remoteId: String, ownerId: String, ext: Map<String, Any?>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    safeFlow {
        fetchAcceptSettleApply(roomId, remoteId, ownerId, ext)
    }.collect(AcceptSettleApplyCollector(reducer))
}
