/*
 * Groups message and generated ids, tip text lines, an icon and a title, each defaulting to empty.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class ServerChatTipsData(
    val msgId: String = "",
    val generateId: String = "",
    val textList: List<String> = emptyList(),
    val icon: String = "",
    val title: String = ""
)
