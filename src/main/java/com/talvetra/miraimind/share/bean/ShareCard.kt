/*
 * Holds a user's profile card for sharing: avatar and frame, VIP icon, signature, social counts, a
 * QR code link and the user's bots.
 */
package com.talvetra.miraimind.share.bean

import com.talvetra.miraimind.account.bean.UserBotBean

/**
 * Counts are kept as display strings, and only qrCodeUrl can be reassigned after construction.
 */
data class ShareCard(
    val avatar: String,
    val avatarFrameUrl: String,//头像框
    val name: String,
    val vipIcon: String,//vip 图标，需展示vip和未开通图标
    val title: String,
    val sign: String,//创作者宣言
    val following: String,//关注
    val likes: String,//点赞
    val followers: String,//粉丝
    val interactions: String,//互动
    val popularity: String,//人气
    var qrCodeUrl: String,
    val botList: List<UserBotBean>,
)
