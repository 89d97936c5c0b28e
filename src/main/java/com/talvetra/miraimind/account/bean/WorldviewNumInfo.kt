/*
 * Plain holder for an optional description text and an optional action string.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class WorldviewNumInfo(
    val desc: String? = null,
    val gotoCreationAction: String? = null,
)
