/*
 * Serializable response pairing a list of Data entries with one Meta block.
 */
package com.privibex.tweedle.lib.dtos.tweet.rules

import com.privibex.tweedle.lib.dtos.tweet.Meta
import kotlinx.serialization.Serializable

@Serializable
data class StreamRulesResponse(
    val data: List<Data>,
    val meta: Meta
)
