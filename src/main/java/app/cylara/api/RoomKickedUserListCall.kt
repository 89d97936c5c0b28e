/*
 * Posts to blackListUrl with optional caller params and the user and room ids, and returns the
 * parsed response string.
 */
package app.cylara.api

import app.util4.ActionUtils
import app.util4.buildSafeMap

internal class RoomKickedUserListCall(
    private val params: Map<String, String>?,
    private val userId: String,
    private val roomId: String
) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap()
        // Null params add nothing, and the ids set next replace any caller keys with the same
        // name.
        params?.let { map.putAll(it) }
        map["userId"] = userId
        map["roomId"] = roomId
        return ActionUtils.parseResult(HttpClient.post(RoomApiPaths.blackListUrl, map))
    }
}
