/*
 * Carries three string ids together, and two instances are equal only when all three match.
 */
package com.talvetra.miraimind.message.event

data class ClientRegenerateImageEvent(
    val generateId: String,
    val imMsgId: String,
    val botId: String
)
