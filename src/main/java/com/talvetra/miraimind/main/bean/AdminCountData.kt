/*
 * Holds completed, quota and remaining counts, each defaulting to zero.
 */
package com.talvetra.miraimind.main.bean

import androidx.annotation.Keep

@Keep
data class AdminCountData(
    val completed: Int = 0,
    val quota: Int = 0,
    val remaining: Int = 0
)
