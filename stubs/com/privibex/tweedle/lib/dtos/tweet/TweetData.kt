// Stands in for the tweedle Twitter API library's TweetData DTO (not in the tree): a post, as the
// media and poll lookups' MediaData and PollData carry it.
package com.privibex.tweedle.lib.dtos.tweet

import com.privibex.tweedle.lib.dtos.shared.Attachments
import kotlinx.serialization.Serializable

@Serializable
data class TweetData(
    val attachments: Attachments? = null,
    val id: String,
    val text: String? = null,
)
