/*
 * Holds optional discount countdown seconds and ratio fields, each null by default.
 */
package com.talvetra.miraimind.pay.bean

import androidx.annotation.Keep

@Keep
data class VipDiscountInfoBean(
    /**
     * 倒计时
     */
    val countdownSeconds: Long? = null,

    val ratio: String? = null,

    val ratioUrl: String? = null
)
