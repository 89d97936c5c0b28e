/*
 * Posts to removeSettleUserUrl with optional caller params plus the user, room, remote and owner
 * ids, and returns ActionUtils.parseResult of the response.
 */
package app.cylara.api

import app.util4.ActionUtils
import app.util4.buildSafeMap

internal class RemoveRoomSettleUserCall(
    private val params: Map<String, String>?,
    private val userId: String,
    private val roomId: String,
    private val remoteId: String,
    private val ownerId: String?
) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap()
        // Caller params go in first, so the fixed id keys set below replace any caller entry with
        // the same key.
        params?.let { map.putAll(it) }
        map["userId"] = userId
        map["roomId"] = roomId
        map["remoteId"] = remoteId
        map["ownerId"] = ownerId
        return ActionUtils.parseResult(HttpClient.post(RoomApiPaths.removeSettleUserUrl, map))
    }
}
