/*
 * Posts the quitSettleRoom form with userId, roomId and an optional ownerId and returns the
 * checked response.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

suspend fun quitSettleRoom(extraParams: Map<String, String>?, userId: String, roomId: String, ownerId: String?): String {
    val params = buildSafeMap()
    if (extraParams != null) {
        params.putAll(extraParams)
    }
    params["userId"] = userId
    params["roomId"] = roomId
    params["ownerId"] = ownerId
    // This URL comes from RoomApiPaths rather than ApiEndpoints.
    val response = HttpClient.post(RoomApiPaths.quitSettleRoomUrl, params)
    return checkResponse(response)
}
