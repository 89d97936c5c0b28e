/*
 * Lifts a mute on a room member: the acting user, room and remote ids are posted to
 * removeMuteUserUrl, and the checkResponse result is returned as a string.
 */
package app.cylara.api

import app.util4.checkResponse
import app.util4.buildSafeMap

class RemoveMuteUserCoroutine(private val extra: Map<String, String>?,
                              private val userId: String, private val roomId: String,
                              private val remoteId: String) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap().apply {
            extra?.let { putAll(it) }
            put("userId", userId)
            put("roomId", roomId)
            put("remoteId", remoteId)
        }
        return checkResponse(HttpClient.post(RoomApiPaths.removeMuteUserUrl, map))
    }
}
