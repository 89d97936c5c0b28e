/*
 * Carries a required botId and an optional msgId that defaults to null.
 */
package com.talvetra.miraimind.event

data class EditMsgCompleteToRemoveBotChatEvent(
    val botId: String,
    val msgId: String? = null,
)
