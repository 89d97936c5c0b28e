// Stands in for the tweedle Twitter API library's Includes DTO (not in the tree): the media and
// polls that a payload's posts name in their attachments.
package com.privibex.tweedle.lib.dtos.shared

import com.privibex.tweedle.lib.dtos.media.Media
import com.privibex.tweedle.lib.dtos.poll.Poll
import kotlinx.serialization.Serializable

@Serializable
data class Includes(
    val media: List<Media>? = null,
    val polls: List<Poll>? = null,
)
