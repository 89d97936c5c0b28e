/*
 * Holds one ad entry: an id, optional imageUrl and gotoUrl strings, and numeric time, limit and
 * interval fields, which default to zero.
 */
package com.talvetra.miraimind.ad

import androidx.annotation.Keep

@Keep
data class StartAppAdItem(
    val id: Long = 0,
    val imageUrl: String? = null,
    val gotoUrl: String? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val maxDayShow: Int = 0,
    val showInterval: Long = 0
)
