/*
 * Creates a room by posting the creator's id, the room's text fields and its numeric mode settings
 * to createRoomUrl. It then records an API tracking event that holds the request map and the
 * response, and returns the response string.
 */
package app.cylara.api

import app.log3.EventTracker
import app.params.EventParams
import app.util4.checkResponse
import app.util4.buildSafeMap
import com.talvetra.android.audio_room_link.statistics.Biz

class CreateRoomCoroutine(private val extra: Map<String, String>?,
                          private val userId: String,
                          private val topic: String?, private val introduce: String?,
                          private val coverUrl: String?, private val roomMode: String,
                          private val roomType: Int, private val permissionType: Int,
                          private val micFreeType: Int) {
    suspend operator fun invoke(): String {
        val map = buildSafeMap().apply {
            extra?.let { putAll(it) }
            put("userId", userId)
            put("topic", topic)
            put("introduce", introduce)
            put("coverUrl", coverUrl)
            put("roomMode", roomMode)
            // The three Int settings go through NullableStringKt.toStringOrNull so that they are
            // stored as strings like the other values.
            put("roomType", NullableStringKt.toStringOrNull(roomType))
            put("permissionType", NullableStringKt.toStringOrNull(permissionType))
            put("micFreeType", NullableStringKt.toStringOrNull(micFreeType))
        }
        val response = checkResponse(HttpClient.post(ApiEndpoints.createRoomUrl, map))

        // Tracking runs only after checkResponse has returned, and the status code logged is the
        // fixed value 200 rather than one read from the reply.
        EventTracker.forModule("yo").biz(Biz.API.value)
            .action("createRoom")
            .param(EventParams.statusCode(200))
            .param(EventParams.response(response))
            .param(EventParams.params(NullableStringKt.toStringOrNull(map)))
            .send()
        return response
    }
}
