package app.cylara.api

import app.util4.ActionUtils
import app.util4.SafeMapBuilder

/**
 * Posts a paged manager-list request for one room; offset and size may be null and go through
 * ParamUtils.
 */
internal class RoomManagerListCall(
    private val params: Map<String, String>?,
    private val userId: String,
    private val roomId: String,
    private val offset: Int?,
    private val size: Int?
) {
    suspend operator fun invoke(): String {
        val map = SafeMapBuilder.buildSafeMap()
        params?.let { map.putAll(it) }
        // Placed after putAll so caller params cannot override the identity or paging keys.
        map["userId"] = userId
        map["roomId"] = roomId
        map["offset"] = ParamUtils.toParam(offset)
        map["size"] = ParamUtils.toParam(size)
        return ActionUtils.parseResult(HttpClient.post(RoomApiPaths.managerListUrl, map))
    }
}
