/*
 * Holds a single integer status for a branch session, defaulting to 0.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class BranchSessionStatusBean(
    val status:Int = 0,
)
