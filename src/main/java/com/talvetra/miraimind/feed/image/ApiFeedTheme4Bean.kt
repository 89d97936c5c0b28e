/*
 * Holds one activity entry: its id, name, image, click target, creator name, avatar and image
 * ratio, all as non-null strings.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class ApiFeedTheme4Bean(
    val activityId: String, // 活动 ID
    val activityName: String, // 活动名称
    val activityImage: String, // 活动图片
    val clickGoto: String, // 点击跳转的 Schema
    val creatorName: String, // 作者名称
    val creatorAvatar: String, // 作者头像
    val imageRatio: String // 图片比例
)
