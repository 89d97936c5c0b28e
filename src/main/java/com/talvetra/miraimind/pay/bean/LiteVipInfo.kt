/*
 * Holds a lite VIP tier's display texts, expiry date string and level.
 */
package com.talvetra.miraimind.pay.bean

import androidx.annotation.Keep

@Keep
class LiteVipInfo(
    val liteVipTitleDesc: String,
    val liteVipExpireDate: String,
    val liteVipButtonDesc: String,
    val liteVipLevel: Int
)
