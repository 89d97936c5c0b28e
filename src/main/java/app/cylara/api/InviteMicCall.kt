/*
 * Posts an invitation for remoteId to take a mic in roomId and returns the checked response
 * string.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

/**
 * 邀请上麦 接口
 */
fun inviteMicCall(
    params: Map<String, String?>?, userId: String, roomId: String, remoteId: String, micNumber: Int?
): String {
    val map = buildSafeMap()
    params?.let { map.putAll(it) }
    map["userId"] = userId
    map["roomId"] = roomId
    map["remoteId"] = remoteId
    // The micNumber key is written even when the argument is null, unlike in lockMicCall.
    map["micNumber"] = NullableStringKt.toStringOrNull(micNumber)
    return checkResponse(HttpClient.post(ApiEndpoints.inviteMicUrl, map))
}
