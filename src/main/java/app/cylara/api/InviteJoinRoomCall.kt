/*
 * Posts an invitation for remoteId to join roomId, sent with userId and any extra parameters, and
 * returns the checked response.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

/**
 * 邀请用户加入房间 接口
 */
fun inviteJoinRoomCall(
    params: Map<String, String?>?,
    userId: String,
    roomId: String?,
    remoteId: String?
): String {
    val map = buildSafeMap()
    params?.let { map.putAll(it) }
    map["userId"] = userId
    map["roomId"] = roomId
    map["remoteId"] = remoteId
    return checkResponse(HttpClient.post(ApiEndpoints.inviteJoinRoomUrl, map))
}
