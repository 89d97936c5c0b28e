/*
 * Every field is mutable and nullable, so any Long time or Int unread count may be missing and
 * must be null-checked before use.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class NoticeInfoBean(
    var notifyTime: Long?,
    var text: String?,
    var unReadCount: Int?,
    var updateTime: Long?,
    var creationUnread: Int?,
    var followingUnread: Int?,
    var commentUnread: Int?,
    var notificationUnread: Int?
)
