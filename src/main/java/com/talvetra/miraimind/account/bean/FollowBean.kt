/*
 * Holds follow state: mutable status flags, target identity, and counts stored as strings.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class FollowBean(
    var flag: Boolean,
    var followStatus: Int,
    var targetType: Int,
    var targetId: String,
    var followingCount: String,
    var followersCount: String,
    var targetFollowersCount: String
)
