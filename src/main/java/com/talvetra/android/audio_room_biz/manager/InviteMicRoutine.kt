/*
 * Runs one invite-mic request and hands its AsyncResult to the reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.AsyncResult
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

internal suspend fun inviteMicRoutine(
    roomId: String,
    remoteId: String,
    micNumber: Int?,
    extends: Map<String, Any>,
    reducer: (AsyncResult<CMApiResponseEntity<*>>) -> Unit
) {
    // Suspends until collection ends; the reducer runs inside each emit.
    inviteMicSafeFlow(roomId, remoteId, micNumber, extends).collect(InviteMicCollector(reducer))
}
