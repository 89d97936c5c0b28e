/*
 * Describes one ranked user by name, rank and avatar; rank defaults to 0.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class RankInfo(
    val userName: String? = null,
    val rank: Int = 0,
    val avatar: String? = null
)
