/*
 * Serializable metadata whose single result_count Int is required, having no default.
 */
package com.privibex.tweedle.lib.dtos.user.follows

import kotlinx.serialization.Serializable

@Serializable data class Meta(val result_count: Int)
