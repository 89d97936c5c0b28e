/*
 * Holds one group chat: ids, names, status codes, owner details and its GroupChatMember list.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * Only connectorNum is var; every other field is fixed once built.
 */
@Keep
data class GroupChatInfo(
    val groupId: String,
    val groupName: String,
    val displayType: Int,
    val groupStatus: Int,
    val visitStatus: Int,
    val owner: String,
    val ownerAvatar: String,
    val ownerName: String? = null,
    val groupChatMsgNum: String? = null,
    val memberList: List<GroupChatMember>? = null,
    val gotoUrl: String,
    var connectorNum: String? = null
)
