/*
 * Bundles a page of group chats with paging info and empty-group display data.
 */
package com.talvetra.miraimind.profile.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.account.bean.GroupChatInfo
import com.talvetra.miraimind.account.bean.PageInfo

/**
 * All fields default to null.
 */
@Keep
data class BotInfoGroupChatListBean(
    val list: List<GroupChatInfo>? = null,
    val emptyGroupInfo: EmptyGroupInfo? = null,
    val pageInfo: PageInfo? = null
)
