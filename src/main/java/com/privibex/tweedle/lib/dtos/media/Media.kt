/*
 * Holds one media item as a kotlinx-serializable record, with snake_case property names used
 * directly as the JSON keys.
 */
package com.privibex.tweedle.lib.dtos.media

import com.privibex.tweedle.lib.dtos.tweet.NonPublicMetrics
import kotlinx.serialization.Serializable

/**
 * Only media_key and type lack defaults, so decoding fails without them; each other field becomes
 * null when absent.
 */
@Serializable
data class Media(
    val duration_ms: Int? = null,
    val height: Int? = null,
    val media_key: String,
    val preview_image_url: String? = null,
    val public_metrics: PublicMetrics? = null,
    val type: String,
    val width: Int? = null,
    val url: String? = null,
    val promoted_metrics: PromotedMetrics? = null,
    val organic_metrics: OrganicMetrics? = null,
    val non_public_metrics: NonPublicMetrics? = null
)
