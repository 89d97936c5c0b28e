/*
 * Posts a managed-room-list request for userId and roomId and returns the checked response string.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

/**
 * 获取用户管理房间列表 接口
 */
fun getUserManageRoomListCall(
    params: Map<String, String?>?, userId: String, roomId: String, offset: Int?, size: Int?
): String {
    val map = buildSafeMap()
    params?.let { map.putAll(it) }
    map["userId"] = userId
    map["roomId"] = roomId
    // The offset and size keys are always written, each converted by toStringOrNull, even when the
    // argument is null.
    map["offset"] = NullableStringKt.toStringOrNull(offset)
    map["size"] = NullableStringKt.toStringOrNull(size)
    return checkResponse(HttpClient.post(RoomApiPaths.manageRoomListUrl, map))
}
