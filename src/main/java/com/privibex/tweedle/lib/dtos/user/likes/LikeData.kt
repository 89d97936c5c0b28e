/*
 * Serializable like result whose liked flag stays null when absent from input.
 */
package com.privibex.tweedle.lib.dtos.user.likes

import kotlinx.serialization.Serializable

@Serializable
data class LikeData(
    val liked: Boolean? = null
)
