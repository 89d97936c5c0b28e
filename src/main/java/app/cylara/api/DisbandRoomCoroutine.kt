/*
 * Asks the server to disband a room by posting the user and room ids, after any extra entries, to
 * disbandRoomUrl, and returns the checkResponse result as a string.
 */
package app.cylara.api

import app.util4.checkResponse
import app.util4.buildSafeMap

class DisbandRoomCoroutine(private val extra: Map<String, String>?,
                           private val userId: String, private val roomId: String) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap().apply {
            extra?.let { putAll(it) }
            put("userId", userId)
            put("roomId", roomId)
        }
        return checkResponse(HttpClient.post(ApiEndpoints.disbandRoomUrl, map))
    }
}
