// Stands in for the tweedle Twitter API library's FollowerData DTO (not in the tree): one
// following user.
package com.privibex.tweedle.lib.dtos.user.follows

import kotlinx.serialization.Serializable

@Serializable data class FollowerData(val id: String, val username: String? = null)
