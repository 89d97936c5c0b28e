/*
 * Kotlinx-serializable container for a response with several tweets, their includes and meta; any
 * part missing from input stays null.
 */
package com.privibex.tweedle.lib.dtos.tweet

import com.privibex.tweedle.lib.dtos.shared.Includes
import kotlinx.serialization.Serializable

@Serializable
data class MultipleTweetPayload(
    val data: List<TweetData>? = null,
    val includes: Includes? = null,
    val meta: Meta? = null,
)
