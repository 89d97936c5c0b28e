/*
 * Posts a mic lock request for roomId and returns the checked response string.
 */
package app.cylara.api

import app.util4.buildSafeMap
import app.util4.checkResponse

/**
 * 锁麦 接口
 */
fun lockMicCall(
    params: Map<String, String?>?,
    userId: String,
    roomId: String,
    micNumber: Int?,
    allLock: Boolean?
): String {
    val map = buildSafeMap()
    params?.let { map.putAll(it) }
    map["userId"] = userId
    map["roomId"] = roomId
    // micNumber and allLock are added only when non-null, so a null argument leaves its key out of
    // the request. The other calls write such keys even when the value is null.
    if (null != micNumber) {
        map["micNumber"] = NullableStringKt.toStringOrNull(micNumber)
    }
    if (null != allLock) {
        map["allLock"] = NullableStringKt.toStringOrNull(allLock)
    }

    return checkResponse(HttpClient.post(ApiEndpoints.lockMicUrl, map))
}
