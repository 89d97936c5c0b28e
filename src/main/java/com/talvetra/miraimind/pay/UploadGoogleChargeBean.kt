/*
 * Immutable one-field data class; @Keep preserves its names through code shrinking.
 */
package com.talvetra.miraimind.pay

import androidx.annotation.Keep

@Keep
data class UploadGoogleChargeBean(
    val busTradeNo: String,
)
