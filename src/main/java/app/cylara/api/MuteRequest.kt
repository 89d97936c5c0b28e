/*
 * Sends the mute status for remoteId in a room, on behalf of userId, to the mute endpoint and
 * returns the checked response.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

suspend fun mute(extraParams: Map<String, String>?, userId: String, roomId: String, remoteId: String, muteStatus: Int): String {
    val params = buildSafeMap()
    if (extraParams != null) {
        params.putAll(extraParams)
    }
    // These override any same-named keys from extraParams.
    params["userId"] = userId
    params["roomId"] = roomId
    params["remoteId"] = remoteId
    params["muteStatus"] = NullableStringKt.toStringOrNull(muteStatus)
    val response = HttpClient.post(ApiEndpoints.muteUrl, params)
    return checkResponse(response)
}
