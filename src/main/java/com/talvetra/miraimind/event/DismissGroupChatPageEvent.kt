/*
 * Immutable data class carrying one botId string, compared by value.
 */
package com.talvetra.miraimind.event

data class DismissGroupChatPageEvent(
    val botId: String
)
