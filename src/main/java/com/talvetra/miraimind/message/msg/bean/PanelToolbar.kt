/*
 * Immutable holder for one toolbar entry's strings and integer flags; only redDot may be null.
 */
package com.talvetra.miraimind.message.msg.bean

import androidx.annotation.Keep

@Keep
data class PanelToolbar(
    val key: String,
    val title: String,
    val openTitle: String,
    val closeTitle: String,
    val icon: String,
    val openIcon: String,
    val closeIcon: String,
    val clickGoto: String,
    val redDot: Int?,
    val switchStatus: Int,
    val popUpStyle: Int,
    val storeArea: String,
)
