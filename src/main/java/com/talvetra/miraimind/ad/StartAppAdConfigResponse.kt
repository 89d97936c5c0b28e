/*
 * Holds showTime and a list of StartAppAdItem; @Keep preserves the names during shrinking.
 */
package com.talvetra.miraimind.ad

import androidx.annotation.Keep

@Keep
data class StartAppAdConfigResponse(
    val showTime: Int = 0,
    val adItems: List<StartAppAdItem> = emptyList()
)
