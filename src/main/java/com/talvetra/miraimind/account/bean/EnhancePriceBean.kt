/*
 * Holds three prices (current, hi-res and original), each of which may be null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class EnhancePriceBean(
    val price: Int?,
    val hiResPrice: Int?,
    val originalPrice: Int?
)
