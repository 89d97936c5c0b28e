/*
 * Serializable poll: id and options are required, while the other fields default to null when
 * missing.
 */
package com.privibex.tweedle.lib.dtos.poll

import kotlinx.serialization.Serializable

@Serializable
data class Poll(
    val duration_minutes: Int? = null,
    val end_datetime: String? = null,
    val id: String,
    val options: List<Option>,
    val voting_status: String? = null
)
