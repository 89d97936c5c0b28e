/*
 * Pairs optional tag text with an optional integer value; either field may be null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class QuantityBean(
    val tagText: String?,
    val value: Int?
)
