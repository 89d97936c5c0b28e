/*
 * Posts a request to remove remoteId from roomId and returns the checked response string. The
 * named fields are set after the caller's extra parameters, so they replace any keys of the same
 * name.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

/**
 * 踢人出房 接口
 */
fun kickRoomCall(params: Map<String, String?>?, userId: String, roomId: String, remoteId: String): String {
    val map = buildSafeMap()
    params?.let { map.putAll(it) }
    map["userId"] = userId
    map["roomId"] = roomId
    map["remoteId"] = remoteId
    return checkResponse(HttpClient.post(ApiEndpoints.kickRoomUrl, map))
}
