/*
 * Holds two serializable Int counts; property names such as not_deleted are used directly as
 * serialized keys.
 */
package com.privibex.tweedle.lib.dtos.tweet.rules

import kotlinx.serialization.Serializable

@Serializable
data class Summary(
    val deleted: Int,
    val not_deleted: Int
)
