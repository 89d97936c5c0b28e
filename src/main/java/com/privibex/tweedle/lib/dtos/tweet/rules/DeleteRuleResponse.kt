/*
 * Serializable response holding only a Meta, which must be present when decoding.
 */
package com.privibex.tweedle.lib.dtos.tweet.rules

import com.privibex.tweedle.lib.dtos.tweet.Meta
import kotlinx.serialization.Serializable

@Serializable
data class DeleteRuleResponse(
    val meta: Meta,
)
