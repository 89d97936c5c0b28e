/*
 * Holds a nullable list of strings with optional extra data and a required remain count.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class ChatSwitchBotListBean(
    val list: List<String>? = null,
    val transmit: String? = null,
    val extra: ChatSwitchBotListBeanExtra? = null,
    val remain: Int
)
