// Stands in for the tweedle Twitter API library's poll Option DTO (not in the tree): one choice of
// a poll and its votes.
package com.privibex.tweedle.lib.dtos.poll

import kotlinx.serialization.Serializable

@Serializable
data class Option(
    val label: String,
    val votes: Int? = null,
)
