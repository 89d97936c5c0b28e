/*
 * Posts to muteUserUrl with optional caller params and the user, room and remote ids, and returns
 * the parsed response string.
 */
package app.cylara.api

import app.util4.ActionUtils
import app.util4.buildSafeMap

internal class RoomMuteUserCall(
    private val params: Map<String, String>?,
    private val userId: String,
    private val roomId: String,
    private val remoteId: String
) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap()
        // Caller params are copied first, so userId, roomId and remoteId below take precedence
        // over them.
        params?.let { map.putAll(it) }
        map["userId"] = userId
        map["roomId"] = roomId
        map["remoteId"] = remoteId
        return ActionUtils.parseResult(HttpClient.post(RoomApiPaths.muteUserUrl, map))
    }
}
