// Stands in for the tweedle Twitter API library's MutingData DTO (not in the tree): one muted user.
package com.privibex.tweedle.lib.dtos.user.muting

import kotlinx.serialization.Serializable

@Serializable
data class MutingData(
    val id: String,
    val username: String? = null
)
