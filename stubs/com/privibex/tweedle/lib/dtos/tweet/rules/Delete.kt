// Stands in for the tweedle Twitter API library's Delete DTO (not in the tree): the ids of the
// stream rules to delete.
package com.privibex.tweedle.lib.dtos.tweet.rules

import kotlinx.serialization.Serializable

@Serializable
data class Delete(
    val ids: List<String>,
)
