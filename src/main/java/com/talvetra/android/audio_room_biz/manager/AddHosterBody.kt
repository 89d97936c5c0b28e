/*
 * Stores a room id, user id, extras map and reducer; run collects the add-hoster flow, wrapped by
 * safeFlow, into a collector built from that reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

class AddHosterBody(
    private val roomId: String,
    private val userId: String,
    private val extends: Map<*, *>,
    private val reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {


    suspend fun run(scope: CoroutineScope2) {
        safeFlow(addHosterFlow(scope, roomId, userId, extends)).collect(AddHosterCollector(reducer))
    }
}
