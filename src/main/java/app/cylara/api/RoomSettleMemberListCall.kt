/*
 * Posts to settleMemberListUrl with optional caller params, the user and room ids, optional offset
 * and size and an optional owner id, and returns the parsed response string.
 */
package app.cylara.api

import app.util4.ActionUtils
import app.util4.buildSafeMap

internal class RoomSettleMemberListCall(
    private val params: Map<String, String>?,
    private val userId: String,
    private val roomId: String,
    private val offset: Int?,
    private val size: Int?,
    private val ownerId: String?
) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap()
        params?.let { map.putAll(it) }
        map["userId"] = userId
        map["roomId"] = roomId
        // Each paging key is written on every call, holding whatever toStringOrNull returns, even
        // for a null Int.
        map["offset"] = NullableStringKt.toStringOrNull(offset)
        map["size"] = NullableStringKt.toStringOrNull(size)
        // A null ownerId is stored as-is and still overrides a caller-provided ownerId entry.
        map["ownerId"] = ownerId
        return ActionUtils.parseResult(HttpClient.post(RoomApiPaths.settleMemberListUrl, map))
    }
}
