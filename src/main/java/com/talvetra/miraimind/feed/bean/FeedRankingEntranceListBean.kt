/*
 * Holds ranking entrance entries; the list defaults to null when absent, so callers must
 * null-check.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep

@Keep
data class FeedRankingEntranceListBean(
    val list : List<FeedRankingEntranceBean>? = null
)
