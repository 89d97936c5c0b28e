/*
 * Serializable wrapper nesting one Following object under the data key.
 */
package com.privibex.tweedle.lib.dtos.user.follows

import kotlinx.serialization.Serializable

@Serializable data class FollowingPayload(val data: Following)
