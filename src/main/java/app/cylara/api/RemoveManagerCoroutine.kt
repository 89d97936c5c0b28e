/*
 * Removes a room manager by posting the acting user, the room id and the remote user's id, after
 * any extra entries, to removeManagerUrl, and returns the checkResponse string.
 */
package app.cylara.api

import app.util4.checkResponse
import app.util4.buildSafeMap

class RemoveManagerCoroutine(private val extra: Map<String, String>?,
                             private val userId: String, private val roomId: String,
                             private val remoteId: String) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap().apply {
            extra?.let { putAll(it) }
            put("userId", userId)
            put("roomId", roomId)
            put("remoteId", remoteId)
        }
        return checkResponse(HttpClient.post(RoomApiPaths.removeManagerUrl, map))
    }
}
