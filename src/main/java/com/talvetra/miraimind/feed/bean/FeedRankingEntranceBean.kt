/*
 * Icon, link, intro, background and color for a ranking entrance; every field is nullable, so each
 * may be missing.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep

@Keep
data class FeedRankingEntranceBean(
    val iconUrl: String?,
    val gotoUrl: String?,
    val intro: String?,
    val backgroundUrl: String?,
    val color: String?
)
