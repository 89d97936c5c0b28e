// Stands in for the tweedle Twitter API library's Attachments DTO (not in the tree): the keys of
// the media and poll a post carries, matched by Media.media_key and Poll.id.
package com.privibex.tweedle.lib.dtos.shared

import kotlinx.serialization.Serializable

@Serializable
data class Attachments(
    val media_keys: List<String>? = null,
    val poll_ids: List<String>? = null,
)
