/*
 * Carries a bot id and an optional source, so callers may pass only botId.
 */
package com.talvetra.miraimind.event

data class DismissChatPageEvent(
    val botId: String,
    val source: String = ""
)
