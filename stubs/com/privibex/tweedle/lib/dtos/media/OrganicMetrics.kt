// Stands in for the tweedle Twitter API library's OrganicMetrics DTO (not in the tree): the media's
// organic view count, shaped as the neighbouring PublicMetrics.
package com.privibex.tweedle.lib.dtos.media

import kotlinx.serialization.Serializable

@Serializable
data class OrganicMetrics (val view_count: Int? = null)
