/*
 * Holds one feed entry: its identity, text, image links, creator info, counts and like state, all
 * as strings, plus an Int theme and optional labels and activity tag.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

/**
 * Only theme is var, so it alone can change after construction; labels and activityTag default to
 * null when left out.
 */
@Keep
data class ApiFeedBean(
    var theme: Int,
    val feedId: String, // feed id
    val feedName: String,  //feed name
    val feedDescription: String, // feed description
    val feedThumbnail: String, // feed 缩略图
    val feedImage: String, // feed 图片
    val feedLikeCount: String,  // feed 点赞
    val feedUsedCount: String?, // 使用次数
    val creatorId: String, // feed对应创造者ID
    val creatorName: String,
    val creatorAvatar: String,
    val clickGoto: String, // 点击跳转的schema
    val logMap: String, // 打点日志
    val userLikeStatus: String, // 喜欢状态
    val imageRatio: String?, // 图片比例
    val themeColor: String, // 主题颜色
    val labels: List<FeedLabel>? = null, // feed的labels
    val activityTag: ActivityTagBean? = null, // activity tag
    val newBadge: ModelLabel // new badge
)
