/*
 * Groups setting items into nested lists for the current-chat and global sections; either section
 * may be null.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class ChatSettingPageBean(
    val currentChatSettings: List<List<ChatSettingItem>>?, // 当前聊天设置
    val globalSettings: List<List<ChatSettingItem>>? // 全局设置
)
