/*
 * One bot member of a group; its three nullable status Ints default to 0.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class GroupChatMember(
    val botId: String,
    val botName: String,
    val botAvatar: String,
    val botStatus: Int? = 0,
    val visitStatus: Int? = 0,
    val displayType: Int? = 0
)
