/*
 * Wraps a mutable, possibly null list of BottomOption entries.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep

@Keep
data class BottomOptions(
    var options: MutableList<BottomOption>? = null
)
