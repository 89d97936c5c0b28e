/*
 * Serializable response whose errors and meta both default to null, so either may be absent when
 * decoding.
 */
package com.privibex.tweedle.lib.dtos.tweet.rules

import com.privibex.tweedle.lib.dtos.tweet.Error
import com.privibex.tweedle.lib.dtos.tweet.Meta
import kotlinx.serialization.Serializable

@Serializable
data class RuleResponse(
    val errors: List<Error>? = null,
    val meta: Meta? = null,
)
