/*
 * Serializable envelope pairing a FollowerData list with its Meta.
 */
package com.privibex.tweedle.lib.dtos.user.follows

import kotlinx.serialization.Serializable

@Serializable data class FollowersPayload(val data: List<FollowerData>, val meta: Meta)
