/*
 * Holds an optional attachments object, id and text for kotlinx serialization.
 */
package com.privibex.tweedle.lib.dtos.media

import com.privibex.tweedle.lib.dtos.shared.Attachments
import kotlinx.serialization.Serializable

@Serializable
data class MediaData(
    val attachments: Attachments?,
    val id: String?,
    val text: String?,
)
