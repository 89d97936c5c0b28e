/*
 * Posts a mic change from oldMicNumber to micNumber for the user in the room to the micChange
 * endpoint and returns the checked response.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

suspend fun micChange(extraParams: Map<String, String>?, userId: String, roomId: String, micNumber: Int, oldMicNumber: Int, source: String): String {
    val params = buildSafeMap()
    if (extraParams != null) {
        params.putAll(extraParams)
    }
    // Written after extraParams, so these fixed fields win over duplicate keys supplied by the
    // caller.
    params["userId"] = userId
    params["roomId"] = roomId
    params["micNumber"] = NullableStringKt.toStringOrNull(micNumber)
    params["oldMicNumber"] = NullableStringKt.toStringOrNull(oldMicNumber)
    params["source"] = source
    val response = HttpClient.post(ApiEndpoints.micChangeUrl, params)
    return checkResponse(response)
}
