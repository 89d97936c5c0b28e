/*
 * Holds a count, an ad id and an optional date string, which default to zero or null.
 */
package com.talvetra.miraimind.ad

import androidx.annotation.Keep

@Keep
data class StartAppAdExposeResponse(
    val count: Int = 0,
    val adId: Long = 0,
    val date: String? = null
)
