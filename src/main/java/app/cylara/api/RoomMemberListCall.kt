/*
 * Posts to micDownAudiencesUrl with optional caller params, the user and room ids and optional
 * offset and size, and returns the parsed response string.
 */
package app.cylara.api

import app.util4.ActionUtils
import app.util4.buildSafeMap

internal class RoomMemberListCall(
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
        // Both paging keys are set on every call, so a caller-supplied offset or size in params is
        // replaced.
        map["offset"] = NullableStringKt.toStringOrNull(offset)
        map["size"] = NullableStringKt.toStringOrNull(size)
        return ActionUtils.parseResult(HttpClient.post(RoomApiPaths.micDownAudiencesUrl, map))
    }
}
