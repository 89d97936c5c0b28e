/*
 * Groups a GroupChatInfo list with create and page info; each part defaults to null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class GroupChatListBean(
    val groupChatList: List<GroupChatInfo>? = null,
    val groupChatNumInfo: GroupChatCreateInfo? = null,
    val pageInfo: PageInfo? = null
)
