/*
 * Posts to hosterListUrl with optional caller params, the user and room ids and optional paging
 * values, and returns the parsed response string.
 */
package app.cylara.api

import app.util4.ActionUtils
import app.util4.buildSafeMap

internal class RoomHosterListCall(
    private val params: Map<String, String>?,
    private val userId: String,
    private val roomId: String,
    private val offset: Int?,
    private val size: Int?
) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap()
        params?.let { map.putAll(it) }
        map["userId"] = userId
        map["roomId"] = roomId
        // A null offset or size still writes its key, holding whatever toStringOrNull gives for
        // null.
        map["offset"] = NullableStringKt.toStringOrNull(offset)
        map["size"] = NullableStringKt.toStringOrNull(size)
        return ActionUtils.parseResult(HttpClient.post(RoomApiPaths.hosterListUrl, map))
    }
}
