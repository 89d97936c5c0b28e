/*
 * Creates an audio room through the API service and emits the deserialized response as a Result2
 * to the receiving FlowCollector. It also caches the returned room detail in CMRoomInfoHelper for
 * later readers.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.getOrNull
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_biz.api.CMRoomDetail
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.protocol.jsonDeserialize
import com.talvetra.android.audio_room_link.protocol.runAsync
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result2<CMApiResponseEntity<CMRoomDetail>>>.createRoomBody(
    topic: String,
    introduce: String,
    coverUrl: String,
    roomMode: String,
    roomType: Int,
    permissionType: Int,
    micFreeType: Int,
    params: Map<String, String>
) {
    // The also block runs before emit, so the cache is already updated when the collector receives
    // the result.
    emit(
        runAsync {
            // userId is taken from the SDK config's common token rather than a parameter, so that
            // config must be populated first.
            CMRoomLinkManager.apiService.createRoom(
                userId = CylaRaSDK.config.commonInfo.token,
                topic = topic,
                introduce = introduce,
                coverUrl = coverUrl,
                roomMode = roomMode,
                roomType = roomType,
                permissionType = permissionType,
                micFreeType = micFreeType,
                params = params
            ).jsonDeserialize<CMApiResponseEntity<CMRoomDetail>>()
        }.also {
            // stores the created room's detail; null when the request failed
            CMRoomInfoHelper.cachedRoomDetail = it.getOrNull()?.data
        }
    )
}
