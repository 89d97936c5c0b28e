/*
 * Serializable wrapper holding one Delete value under the property name delete.
 */
package com.privibex.tweedle.lib.dtos.tweet.rules

import kotlinx.serialization.Serializable

@Serializable
data class DeleteRule(
    val delete: Delete,
)
