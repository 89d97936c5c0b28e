// Stands in for the tweedle Twitter API library's likes Data DTO (not in the tree): one user who
// liked a post.
package com.privibex.tweedle.lib.dtos.user.likes

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val id: String,
    val username: String? = null
)
