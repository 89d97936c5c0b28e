/*
 * Posts a quit-room request and, once checkResponse returns, reports an API event carrying the
 * response and room id.
 */
package app.cylara.api

import app.log3.EventTracker
import app.params.EventParams
import app.util4.buildSafeMap
import app.util4.checkResponse
import com.talvetra.android.audio_room_link.statistics.Biz

suspend fun quitRoom(extraParams: Map<String, String>?, userId: String, roomId: String?): String {
    val params = buildSafeMap()
    if (extraParams != null) {
        params.putAll(extraParams)
    }
    params["userId"] = userId
    // A null roomId is dropped from the form by doPost.
    params["roomId"] = roomId
    val response = checkResponse(HttpClient.post(ApiEndpoints.quitRoomUrl, params))
    // Reached only when checkResponse returns without throwing; the code sent is always the
    // literal 200.
    EventTracker.create("yo").biz(Biz.API.value).action("quitRoom").param(EventParams.code(200)).param(EventParams.data(response)).param(EventParams.roomId(roomId)).report()
    return response
}
