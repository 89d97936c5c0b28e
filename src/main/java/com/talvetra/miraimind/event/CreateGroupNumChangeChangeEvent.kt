/*
 * Holds a Long timestamp and the used and total group chat counts, compared by value.
 */
package com.talvetra.miraimind.event

data class CreateGroupNumChangeChangeEvent(
    val timestamp: Long,
    val groupChatNumUsed: Int,
    val groupChatNumTotal: Int
)
