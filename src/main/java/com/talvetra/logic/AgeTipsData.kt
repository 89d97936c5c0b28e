/*
 * Pairs an optional tip string with a required integer code.
 */
package com.talvetra.logic

import androidx.annotation.Keep

@Keep
data class AgeTipsData(
    val tips: String? = null,
    val code: Int
)
