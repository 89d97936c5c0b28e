/*
 * Immutable record of three required strings plus an optional purchaseToken.
 */
package com.talvetra.miraimind.pay

import androidx.annotation.Keep

@Keep
data class PayTokenCacheBean(
    val productId: String,
    val receipt: String,
    val signature: String,
    val purchaseToken: String = "",
)
