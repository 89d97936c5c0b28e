/*
 * Describes one bot in a chat group, with its avatar, optional label icons, and nullable price and
 * paid values that default to 0.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class ChatGroupMember(
    val botId: String,
    val botAvatar: String,
    val price: Int? = 0,
    val paid: Int? = 0,
    val labelIcon: String? = null,
    val groupPaidBotAvatarIcon: String? = null
)
