/*
 * Posts a close-mic request for one user in one room to closeMicUrl, with any extra entries added
 * before the two ids, and returns the checkResponse result.
 */
package app.cylara.api

import app.util4.checkResponse
import app.util4.buildSafeMap

class CloseMicCoroutine(private val extra: Map<String, String>?,
                        private val userId: String, private val roomId: String) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap().apply {
            extra?.let { putAll(it) }
            put("userId", userId)
            put("roomId", roomId)
        }
        return checkResponse(HttpClient.post(ApiEndpoints.closeMicUrl, map))
    }
}
