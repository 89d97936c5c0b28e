/*
 * Asks the refreshAudioToken endpoint for a new audio token for the user in the room and returns
 * the checked response.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

suspend fun refreshAudioToken(extraParams: Map<String, String>?, userId: String, roomId: String, channelType: String?): String {
    val params = buildSafeMap()
    if (extraParams != null) {
        params.putAll(extraParams)
    }
    params["userId"] = userId
    params["roomId"] = roomId
    // When channelType is null it is left out of the form.
    params["channelType"] = channelType
    val response = HttpClient.post(ApiEndpoints.refreshAudioTokenUrl, params)
    return checkResponse(response)
}
