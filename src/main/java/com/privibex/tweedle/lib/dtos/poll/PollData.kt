/*
 * Serializable record of an id with nullable text and attachments; no field declares a default
 * value.
 */
package com.privibex.tweedle.lib.dtos.poll

import com.privibex.tweedle.lib.dtos.shared.Attachments
import kotlinx.serialization.Serializable

@Serializable
data class PollData(
    val attachments: Attachments?,
    val id: String,
    val text: String?
)
