// Stands in for the tweedle Twitter API library's Add DTO (not in the tree): one stream rule to add.
package com.privibex.tweedle.lib.dtos.tweet

import kotlinx.serialization.Serializable

@Serializable
data class Add(
    val value: String,
)
