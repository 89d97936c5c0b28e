/*
 * Sends a mic lock request through the room link API service inside safeFlow, then parses the
 * returned JSON string and gives the resulting Result2 to the reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.protocol.parseJson
import com.talvetra.android.audio_room_link.protocol.runAsync

suspend fun lockMicFlow(userId : String?,
                        roomId : String?,
                        micNumber : Int?,
                        allLock : Boolean?,
                        extends: Map<String,Any>?,
                        reducer : (Result2<CMApiResponseEntity<*>>) -> Unit) = safeFlow{
    // runAsync wraps both the call and the parsing in one Result2, so this block emits a single
    // value.
    emit(runAsync {
        val jsonString =  CMRoomLinkManager.apiService.lockMic(userId, roomId, micNumber, allLock,extends)
        parseJson<CMApiResponseEntity<*>>(jsonString)
    })
}.collect { reducer(it) }
