package com.dd.base.im.event

/**
 * Des :未读消息数量事件
 */
data class UnreadMessageEvent(
    var unread: Int,//未读消息数量
)
