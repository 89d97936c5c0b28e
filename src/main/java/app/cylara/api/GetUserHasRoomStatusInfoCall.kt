/*
 * Posts userId and any extra caller parameters to the user room status URL and returns the checked
 * response string.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

/**
 * 获取用户拥有房间的状态信息 接口
 */
fun getUserHasRoomStatusInfoCall(params: Map<String, String?>?, userId: String): String {
    val map = buildSafeMap()
    params?.let { map.putAll(it) }
    map["userId"] = userId
    return checkResponse(HttpClient.post(RoomApiPaths.userRoomStatusUrl, map))
}
