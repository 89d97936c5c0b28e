/*
 * Builds a flow with safeFlow around micAcceptBlock and collects it with MicAcceptCollector, so
 * each Result2 the flow emits reaches reducer in order.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

suspend fun CoroutineScope2.micAccept(
    userId: String?,
    roomId: String?,
    micNumber: Int?,
    source: String?,
    extends: Map<String, Any?>?,
    reducer: (Result2<Any?>) -> Unit
) {
    safeFlow<Any?> {
        // this@micAccept names the extension receiver, so the caller's CoroutineScope is passed on
        // rather than whatever receiver the lambda has.
        micAcceptBlock(
            this@micAccept,
            userId,
            roomId,
            micNumber,
            source,
            extends
        )
    }.collect(MicAcceptCollector(reducer))

}
