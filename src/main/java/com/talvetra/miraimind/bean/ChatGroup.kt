/*
 * Describes a chat group by its ids, name, target URL, optional intro and nullable member list.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class ChatGroup(
    val chatGroupId:  String,
    val originChatGroupId:  String,
    val chatGroupName:  String,
    val chatGroupIntro: String? = null,
    val chatGroupMembers: List<ChatGroupMember>? = null,
    val gotoUrl: String
)
