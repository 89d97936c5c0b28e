/*
 * Carries a message's rank number, rank text and gradient background colors.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class MessageRankInfo(
    var rank: Int = 0,
    var rankText: String? = null,
    var backgroundColors: List<String>? = null, // 渐变色背景
)
