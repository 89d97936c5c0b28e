/*
 * Configures a rank entry: a jump target, gradient background, icon and title, all optional.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class RankConfig(
    val clickGoto: String? = null, // 跳转协议
    val backgroundColors: List<String>? = null, // 渐变色背景
    val icon: String? = null,
    val title: String? = null
)
