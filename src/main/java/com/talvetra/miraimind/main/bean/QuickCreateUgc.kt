/*
 * Holds two swipe counts, an integer noviceUser and a tips flag, defaulting to zero or false.
 */
package com.talvetra.miraimind.main.bean

import androidx.annotation.Keep

@Keep
data class QuickCreateUgc(
    val totalSwipeCount: Int = 0,
    val singleSwipeCount: Int = 0,
    val noviceUser: Int = 0,
    val showQuickCreateUgcTips: Boolean = false
)
