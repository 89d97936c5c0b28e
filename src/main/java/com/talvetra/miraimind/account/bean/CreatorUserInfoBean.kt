/*
 * Nullable profile fields for a creator: name, user and account ids, bio, avatar, frame URL and a
 * sort type.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class CreatorUserInfoBean(
    var userName: String?,
    var userId: String?,
    var accountId: String?,
    var bio: String?,
    var avatar: String?,
    var sortType: String?,
    var avatarFrameUrl: String?,
)
