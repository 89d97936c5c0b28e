/*
 * Carries a nullable list of chat history messages alongside transmit and remain values, each
 * defaulted.
 */
package com.talvetra.miraimind.message.msg.bean

import androidx.annotation.Keep

@Keep
data class ChatHistoryListResponseBean(
    val transmit: String = "",
    val remain: Int = 0,
    val list: List<ChatHistoryMessageBean>? = null
)
