/*
 * Posts to ApiEndpoints.getRoomProfileUrl, not a RoomApiPaths entry, with optional caller params
 * and the user and room ids, and returns the parsed response.
 */
package app.cylara.api

import app.util4.ActionUtils
import app.util4.buildSafeMap

internal class RoomProfileCall(
    private val params: Map<String, String>?,
    private val userId: String,
    private val roomId: String
) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap()
        // Entries copied here lose to the ids assigned after them.
        params?.let { map.putAll(it) }
        map["userId"] = userId
        map["roomId"] = roomId
        return ActionUtils.parseResult(HttpClient.post(ApiEndpoints.getRoomProfileUrl, map))
    }
}
