/*
 * Adds an emit helper to any FlowCollector of Result2, so a surrounding flow builder can emit the
 * parsed mic accept response among its other values.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.protocol.parseJson
import com.talvetra.android.audio_room_link.protocol.runAsync
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result2<CMApiResponseEntity<*>>>.emitMicAccept(userId: String?,
                                                  roomId: String?,
                                                  micNumber: Int?,
                                                  source : String,
                                                  extends: Map<String, Any>?) = emit(runAsync {
    // Every argument is passed straight to the API service, and only source must be non-null; the
    // raw JSON is parsed with a star-projected payload type.
    val jsonString = CMRoomLinkManager.apiService.micAccept(userId,roomId,micNumber,source,extends)
    parseJson<CMApiResponseEntity<*>>(jsonString)
})
