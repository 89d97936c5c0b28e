/*
 * Serializable follow state; pending_follow is optional, and decodes to null when absent.
 */
package com.privibex.tweedle.lib.dtos.user.follows

import kotlinx.serialization.Serializable

@Serializable data class Following(val following: Boolean, val pending_follow: Boolean? = null)
