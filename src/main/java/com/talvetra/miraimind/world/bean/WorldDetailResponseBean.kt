/*
 * Holds one page of detail entries with paging counters and shared extra data.
 */
package com.talvetra.miraimind.world.bean

import androidx.annotation.Keep

@Keep
data class WorldDetailResponseBean (
    val transmit: String,
    val page: Int,
    val count: Int,
    val len: Int,
    val remain: Int,
    val list: ArrayList<WorldDetailBean>,
    val extra: WorldDetailExtraBean,
)
