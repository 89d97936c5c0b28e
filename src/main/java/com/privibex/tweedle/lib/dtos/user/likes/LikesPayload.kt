package com.privibex.tweedle.lib.dtos.user.likes

import kotlinx.serialization.Serializable

/**
 * Return value from the like operation
 */
@Serializable
data class LikesPayload(
    val data: LikeData
)
