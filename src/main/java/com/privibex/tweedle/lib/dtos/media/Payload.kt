/*
 * Serializable holder pairing a list of media data with nullable shared includes.
 */
package com.privibex.tweedle.lib.dtos.media

import com.privibex.tweedle.lib.dtos.shared.Includes
import kotlinx.serialization.Serializable

@Serializable
data class Payload(
    val data: List<MediaData>,
    val includes: Includes?,
)
