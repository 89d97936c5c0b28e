/*
 * Required VIP level plus optional vip icon and avatar frame strings.
 */
package com.talvetra.miraimind.fragment.ranking

import androidx.annotation.Keep

@Keep
data class VipInfo(
    val userVipLevel: Int,
    val vipIcon: String? = null, // vip的 icon
    val avatarFrameUrl: String? = null, // 头像框
)
