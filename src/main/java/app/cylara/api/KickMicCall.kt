/*
 * Posts a request to take remoteId off the mic in roomId and returns the checked response string.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

/**
 * 踢人下麦 接口
 */
fun kickMicCall(params: Map<String, String?>?, userId: String, roomId: String, remoteId: String): String {
    val map = buildSafeMap()
    params?.let { map.putAll(it) }
    map["userId"] = userId
    map["roomId"] = roomId
    map["remoteId"] = remoteId
    return checkResponse(HttpClient.post(ApiEndpoints.kickMicUrl, map))
}
