/*
 * Pairs a bot id with a ServerChatTipsData payload, and both fields are read-only references.
 */
package com.talvetra.miraimind.message.event

import com.talvetra.miraimind.message.bean.ServerChatTipsData

data class ServerChatTipsEvent(
    val botId: String,
    val data: ServerChatTipsData
)
