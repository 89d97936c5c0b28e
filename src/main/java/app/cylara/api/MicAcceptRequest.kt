/*
 * Builds the form for accepting a mic seat and posts it to the micAccept endpoint, returning
 * whatever checkResponse makes of the reply.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

suspend fun micAccept(extraParams: Map<String, String>?, userId: String, roomId: String, micNumber: Int?, source: String?): String {
    val params = buildSafeMap()
    if (extraParams != null) {
        params.putAll(extraParams)
    }
    params["userId"] = userId
    params["roomId"] = roomId
    params["micNumber"] = NullableStringKt.toStringOrNull(micNumber)
    // A null source is left out of the posted form, since doPost skips null values.
    params["source"] = source
    val response = HttpClient.post(ApiEndpoints.micAcceptUrl, params)
    return checkResponse(response)
}
