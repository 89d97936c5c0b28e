/*
 * Wraps a nullable list of tip entries, null when absent.
 */
package com.talvetra.logic

import androidx.annotation.Keep

@Keep
data class AgeTipsListData(
    val list: List<AgeTipsData>? = null
)
