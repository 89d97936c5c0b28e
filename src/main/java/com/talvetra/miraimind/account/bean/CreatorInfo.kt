/*
 * Groups a creator's profile, VIP, follow, share and title data with per-category content counts
 * kept as nullable strings; only the first five properties have no default, so callers must pass
 * them, even as null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class CreatorInfo(
    var creatorInfo: CreatorUserInfoBean?, //creator 基本资料
    var vipInfo: CreatorVipInfoBean?, //creator的vip信息
    var followInfo: CreatorFollowInfoBean?, //用户与creator的关注状态,粉丝与以及互动信息 creator的人气信息
    var shareInfo: ShareInfo?, //用于creator分享页展示
    val titleInfo: TitleInfo?, //creator的称号
    val currentBotNum: String? = null, //正在运营的机器人数量
    val currentArtworkNum: String? = null, //已发布的插画数量
    val currentGroupChatNum: String? = null, //已发布共创小队数量
    val likeFeedNum: String? = null, //喜欢的plaza帖子数量
    val currentWorldViewNum: String? = null, //正在运营的世界设定数量
    val currentScenarioNum: String? = null, //正在运营的场景数量
    val currentGalleryNum: String? = null, //动态画廊数量
    val currentChatLoungeNum: String? = null, //创建的聊天室数量
    var userBlockStatus: Int? = null,
)
