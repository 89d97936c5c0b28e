/*
 * Carries a maximum count, an integer show flag and a color string.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class CreateInfo(
    val maxCount: Int,
    val showCreate: Int,
    val selectColor: String
)
