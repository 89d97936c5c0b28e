/*
 * Carries continuous-chat day counts, display flags, an icon, text and several colour strings,
 * every field nullable.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class RelationLevelChatCountBean(
    val continuousDays: Int?,//连续聊天天数
    val continuousDaysColor: String?,//连续聊天天数颜色
    val isContinuous: Int?,
    val isShow: Int?,
    val icon: String?,
    val text: String?,
    val textColor: String?,
    val continuousChatDaysColor: String?//连续聊天天数颜色
)
