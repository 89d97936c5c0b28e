// Stands in for the tweedle Twitter API library's PromotedMetrics DTO (not in the tree): the media's
// promoted view count, shaped as the neighbouring PublicMetrics.
package com.privibex.tweedle.lib.dtos.media

import kotlinx.serialization.Serializable

@Serializable
data class PromotedMetrics (val view_count: Int? = null)
