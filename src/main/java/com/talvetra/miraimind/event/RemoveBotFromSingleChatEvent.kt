/*
 * Holds a single botId; two events with the same botId are equal.
 */
package com.talvetra.miraimind.event

data class RemoveBotFromSingleChatEvent(
    val botId: String
)
