/*
 * Holds price figures, each nullable, so a missing value stays null rather than zero.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class PriceBean(
    val price: Int?,
    val faceEnhancePrice: Int?,
    val nsfwEnhancePrice: Int?,
    val hiResPrice: Int?,
    val originalPrice: Int?
)
