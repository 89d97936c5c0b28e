/*
 * Builds the push-permission guide settings from a JSON object, accepting only the listed source
 * values and mapping the legacy bot comment value onto bot_comment.
 */
package push

import org.json.JSONObject

data class PushPermissionGuideImConfig(
    val timestampSec: Long,
    val source: String,
    val intervalDays: Int
) {
    companion object {
        const val chatExit = "chat_exit"
        const val botCreateExit = "bot_create_exit"
        const val feedPublish = "feed_publish"
        const val botComment = "bot_comment"
        const val feedComment = "feed_comment"

        // 收到后按 bot_comment 处理。
        const val legacyBotComment = "bot_commont"

        private val validSources = setOf(
            chatExit,
            botCreateExit,
            feedPublish,
            botComment,
            feedComment,
            legacyBotComment
        )

        fun parse(json: JSONObject): PushPermissionGuideImConfig? {
            val source = json.optString("source")
            // A missing source reads as an empty string, and unknown values are rejected with
            // null.
            if (source.isEmpty() || source !in validSources) return null
            val normalizedSource = if (source == legacyBotComment) botComment else source
            return PushPermissionGuideImConfig(
                timestampSec = json.optLong("timestamp", 0L),
                source = normalizedSource,
                intervalDays = json.optInt("intervalDays", 7).coerceAtLeast(1)
            )
        }
    }
}
