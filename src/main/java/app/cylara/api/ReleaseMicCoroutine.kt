/*
 * Posts a release-mic request to releaseMicUrl for a user in a room and returns the checkResponse
 * string.
 */
package app.cylara.api

import app.util4.checkResponse
import app.util4.buildSafeMap

class ReleaseMicCoroutine(private val extra: Map<String, String>?,
                          private val userId: String,
                          private val roomId: String,
                          private val micNumber: Int?,
                          private val allLock: Boolean?
) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap().apply {
            extra?.let { putAll(it) }
            put("userId", userId)
            put("roomId", roomId)
            // Optional fields are left out of the map when null; for example, micNumber 3 with
            // allLock null sends userId, roomId and micNumber only.
            micNumber?.let {
                put("micNumber", NullableStringKt.toStringOrNull(it))
            }
            allLock?.let {
                put("allLock", NullableStringKt.toStringOrNull(it))
            }
        }
        return checkResponse(HttpClient.post(ApiEndpoints.releaseMicUrl, map))
    }
}
