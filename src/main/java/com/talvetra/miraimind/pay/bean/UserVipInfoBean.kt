/*
 * Holds a user's VIP state: level, expiry, page link, chat coin claim status and pending amount,
 * subscription state, and an optional lite VIP record.
 */
package com.talvetra.miraimind.pay.bean

import androidx.annotation.Keep

@Keep
data class UserVipInfoBean(
    val userId: String,
    val vipLevel: Int,
    val vipExpireDate: String,
    /**
     * h5的支付页面地址
     */
    val gotoUrl: String,
    val vipTitleDesc: String,
    val chatCoinGetStatus: Boolean? = null,
    val chatCoinPendingNum: Int,
    val nextChatCoinGetDate: String? = null,
    val inSubscription: Boolean,
    val subscribeDesc: String,
    /**
     * 用户自己的 lite info
     */
    val liteVipInfo: LiteVipInfo?,
    val displayLite: String?
)
