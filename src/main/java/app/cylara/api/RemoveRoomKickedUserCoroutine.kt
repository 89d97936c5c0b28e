/*
 * Posts the acting user, room and remote user ids, after any extra entries, to removeKickUserUrl
 * to undo a kick for that remote user, and returns the checkResponse string.
 */
package app.cylara.api

import app.util4.checkResponse
import app.util4.buildSafeMap

class RemoveRoomKickedUserCoroutine(private val extra: Map<String, String>?,
                                    private val userId: String,
                                    private val roomId: String, private val remoteId: String) {

    suspend operator fun invoke(): String {
        val map = buildSafeMap().apply {
            extra?.let { putAll(it) }
            put("userId", userId)
            put("roomId", roomId)
            put("remoteId", remoteId)
        }
        return checkResponse(HttpClient.post(RoomApiPaths.removeKickUserUrl, map))
    }
}
