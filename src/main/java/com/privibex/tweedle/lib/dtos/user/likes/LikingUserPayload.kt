/*
 * Serializable list of Data entries plus optional Meta, null when absent.
 */
package com.privibex.tweedle.lib.dtos.user.likes

import com.privibex.tweedle.lib.dtos.user.follows.Meta
import kotlinx.serialization.Serializable

@Serializable
data class LikingUserPayload(
    val data: List<Data>,
    val meta: Meta? = null
)
