package app.cylara.api

import app.util4.ActionUtils
import app.util4.SafeMapBuilder

/**
 * Posts a paged request for settle applications to a room, scoped by ownerId as well as roomId.
 */
internal class RoomSettleApplyListCall(
    private val params: Map<String, String>?,
    private val userId: String,
    private val roomId: String,
    private val offset: Int?,
    private val size: Int?,
    private val ownerId: String
) {
    suspend operator fun invoke(): String {
        val map = SafeMapBuilder.buildSafeMap()
        params?.let { map.putAll(it) }
        // All fixed keys, including ownerId, are written after params, so a same-named caller
        // entry is always replaced.
        map["userId"] = userId
        map["roomId"] = roomId
        map["offset"] = ParamUtils.toParam(offset)
        map["size"] = ParamUtils.toParam(size)
        map["ownerId"] = ownerId
        return ActionUtils.parseResult(HttpClient.post(RoomApiPaths.settleApplyListUrl, map))
    }
}
