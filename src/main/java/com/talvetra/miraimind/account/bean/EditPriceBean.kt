/*
 * Carries a current price and an original price, both nullable Ints.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class EditPriceBean(
    val price: Int?,// 价格
    val originalPrice: Int?,// 原价
)
