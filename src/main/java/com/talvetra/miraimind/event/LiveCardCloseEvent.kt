/*
 * Data class holding roomId and liveId, with equality comparing both ids.
 */
package com.talvetra.miraimind.event

data class LiveCardCloseEvent(
    val roomId: String,
    val liveId: String
)
