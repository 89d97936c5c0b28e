/*
 * Carries one page of feed results: paging counters, a transmit string, the items and extra data.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep

@Keep
data class FeedResponseBean(
    val transmit: String,
    val page: Int,
    val count: Int,
    val len: Int,
    val remain: Int,
    val list: ArrayList<FeedBean>,
    val extra: FeedExtra
)
