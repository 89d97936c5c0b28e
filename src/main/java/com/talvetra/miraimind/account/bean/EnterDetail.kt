/*
 * Holds an entry's reach-limit level and message, plus its ugcGoto value.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * isAvailable defaults to false, and notAvailableReason and gotoUrl may be null.
 */
@Keep
data class EnterDetail(
    val reachLimitLevel: Int,
    val reachLimitMsg: String,
    val ugcGoto: String,
    val isAvailable: Boolean = false,
    val notAvailableReason: String? = null,
    val gotoUrl: String? = null
)
