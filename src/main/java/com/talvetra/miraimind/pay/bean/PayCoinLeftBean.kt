/*
 * Holds chat, gift and general coin balances, plus a discount text that is empty by default.
 */
package com.talvetra.miraimind.pay.bean

import androidx.annotation.Keep

@Keep
data class PayCoinLeftBean(
    /**
     * 心友币
     */
    val chatCoinNum: Int,
    /**
     * 礼物币
     */
    val giftCoinNum: Int,
    val coinNum: Int,
    val discountDesc: String = "",
)
