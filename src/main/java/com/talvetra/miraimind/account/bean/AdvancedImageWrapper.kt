/*
 * Wraps a list of AdvancedImageBean entries with a generation id; remain defaults to 1.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class AdvancedImageWrapper(
    var generateId: String? = null,
    var transmit: String? = null,
    var remain: Int = 1,
    val list: List<AdvancedImageBean>? = null
)
