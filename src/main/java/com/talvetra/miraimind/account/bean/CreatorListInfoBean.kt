/*
 * Holds one bot entry in a creator's list: ids, avatars, counts and popularity as strings, a
 * background color and feed labels.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

import com.talvetra.miraimind.feed.bean.FeedDetailLabel

@Keep
data class CreatorListInfoBean(
    var botId: String?,
    var botName: String?,
    var gifAvatar: String?,
    var avatar: String?,
    var msgCount: String?,
    var popularity: String?,
    var backgroundColor: String?,
    var labels: ArrayList<FeedDetailLabel>?
)
