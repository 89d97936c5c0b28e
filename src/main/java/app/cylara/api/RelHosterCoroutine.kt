/*
 * Removes a host from a room: posts the acting user, the room and the remote user's id to
 * removeHosterUrl and returns the string from checkResponse.
 */
package app.cylara.api

import app.util4.checkResponse
import app.util4.buildSafeMap

class RelHosterCoroutine(private val extra: Map<String, String>?,
                         private val userId: String, private val roomId: String,
                         private val remoteId: String) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap().apply {
            extra?.let { putAll(it) }
            put("userId", userId)
            put("roomId", roomId)
            put("remoteId", remoteId)
        }
        return checkResponse(HttpClient.post(RoomApiPaths.removeHosterUrl, map))
    }
}
