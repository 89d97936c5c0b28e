// Stands in for the tweedle Twitter API library's rules Data DTO (not in the tree): one stream
// rule in force, its id and value.
package com.privibex.tweedle.lib.dtos.tweet.rules

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val id: String,
    val value: String,
)
