/*
 * Sends a settle-room application for a user and room, with an optional owner, to
 * applySettleRoomUrl and returns the string that checkResponse yields.
 */
package app.cylara.api

import app.util4.checkResponse
import app.util4.buildSafeMap

class ApplySettleRoomCoroutine(private val extra: Map<String, String>?,
                               private val userId: String,
                               private val roomId: String, private val ownerId: String?) {

    suspend operator fun invoke(): String {
        val map = buildSafeMap().apply {
            extra?.let { putAll(it) }
            put("userId", userId)
            put("roomId", roomId)
            // ownerId may be null and is still put under its key.
            put("ownerId", ownerId)
        }
        return checkResponse(HttpClient.post(RoomApiPaths.applySettleRoomUrl, map))
    }
}
