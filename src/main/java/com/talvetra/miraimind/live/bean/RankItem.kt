/*
 * Describes one leaderboard: how long it is shown, its title, its gradient colors or background
 * image, and its ranked users.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class RankItem(
    var displayDuration: Long = 0, // 排行榜展示时长
    val title: String? = null, // 排行榜标题
    val backgroundColors: List<String>? = null, // 渐变色背景
    val backgroundImage: String? = null, // 背景图
    val rankInfos: List<RankInfo>? = null // 排行榜数据
)
