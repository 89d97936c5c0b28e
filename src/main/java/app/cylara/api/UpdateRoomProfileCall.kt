/*
 * Posts an update of a room's profile fields and returns the checked response string.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

/**
 * 修改房间信息 接口
 */
fun updateRoomProfileCall(
    params: Map<String, String?>?,
    userId: String,
    roomId: String,
    topic: String?,
    introduce: String?,
    coverUrl: String?,
    roomMode: String?,
    roomType: Int?,
    permissionType: Int?,
    micFreeType: Int?
): String {
    val map = buildSafeMap()
    params?.let { map.putAll(it) }
    map["userId"] = userId
    map["roomId"] = roomId
    // Text fields are copied as given, and the three Int fields go through toStringOrNull. Every
    // key is written even when its argument is null, so how a missing value is sent depends on the
    // map from buildSafeMap.
    map["topic"] = topic
    map["introduce"] = introduce
    map["coverUrl"] = coverUrl
    map["roomMode"] = roomMode
    map["roomType"] = NullableStringKt.toStringOrNull(roomType)
    map["permissionType"] = NullableStringKt.toStringOrNull(permissionType)
    map["micFreeType"] = NullableStringKt.toStringOrNull(micFreeType)
    return checkResponse(HttpClient.post(ApiEndpoints.updateRoomProfileUrl, map))
}
