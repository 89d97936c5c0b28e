package com.privibex.tweedle.lib.dtos.user.muting

import kotlinx.serialization.Serializable

/**
 * MutingPayload contains the muting data for all muted users.
 */
@Serializable
data class MutingPayload(
    val data: List<MutingData>
)
