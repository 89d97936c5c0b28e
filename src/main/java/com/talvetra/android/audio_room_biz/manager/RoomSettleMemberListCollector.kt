/*
 * Builds a flow from the settle member list body through safeFlow and collects it with
 * ResultCollector, handing each emitted result to the reducer; the call suspends until that flow
 * completes.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

internal suspend fun roomSettleMemberListCollect(
    scope: CoroutineScope2,
    roomId: String,
    offset: Int?,
    size: Int?,
    ownerId: String,
    extends: Map<String, Any?>,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit,
) {
    // Null offset and size are forwarded unchanged to the flow body together with the owner id and
    // extra parameters.
    safeFlow(
        roomSettleMemberFlowBody(
            scope,
            roomId,
            offset,
            size,
            ownerId,
            extends
        )
    )
        .collect(
            ResultCollector(
                reducer
            )
        )
}
