/*
 * Serializable per-tweet non-public counts; the snake_case property names serve as the keys, and
 * missing counts stay null.
 */
package com.privibex.tweedle.lib.dtos.tweet

import kotlinx.serialization.Serializable

@Serializable
data class NonPublicMetrics(
    val impression_count: Int? = null,
    val url_link_clicks: Int? = null,
    val user_profile_clicks: Int? = null,
)
