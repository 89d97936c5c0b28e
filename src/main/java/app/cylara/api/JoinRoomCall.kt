/*
 * Posts a join-room request, then reports a joinRoom event carrying the result and roomId before
 * returning the checked response string.
 */
package app.cylara.api

import app.params.EventParams
import com.talvetra.android.audio_room_link.statistics.Biz
import app.util4.buildSafeMap
import app.util4.checkResponse
import app.log3.EventTracker

/**
 * 进房 接口
 */
fun joinRoomCall(params: Map<String, String?>?, userId: String, roomId: String): String {
    val map = buildSafeMap()
    params?.let { map.putAll(it) }
    map["userId"] = userId
    map["roomId"] = roomId
    val result = checkResponse(HttpClient.post(ApiEndpoints.joinRoomUrl, map))

    // 进房请求结果埋点
    EventTracker.start("yo")
        .biz(Biz.API.value)
        .action("joinRoom")
        .param(EventParams.code(200))
        .param(EventParams.result(result))
        .param(EventParams.roomId(roomId))
        .report()
    return result
}
