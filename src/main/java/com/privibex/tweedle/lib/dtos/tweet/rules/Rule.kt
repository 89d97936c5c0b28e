/*
 * Serializable wrapper holding a list of Add entries under the property name add.
 */
package com.privibex.tweedle.lib.dtos.tweet.rules

import com.privibex.tweedle.lib.dtos.tweet.Add
import kotlinx.serialization.Serializable

@Serializable
data class Rule(
    val add: List<Add>,
)
