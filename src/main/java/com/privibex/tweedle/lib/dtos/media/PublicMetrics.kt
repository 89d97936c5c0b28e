package com.privibex.tweedle.lib.dtos.media

import kotlinx.serialization.Serializable

// { "view_count": 123456 }
@Serializable
data class PublicMetrics (val view_count: Int? = null)
