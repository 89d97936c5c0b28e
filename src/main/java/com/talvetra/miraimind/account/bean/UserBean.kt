/*
 * Holds one user's profile as an immutable-by-default data class whose fields are all nullable,
 * with counts mostly typed as String rather than numbers. Only safeMode, gender and
 * interactionStats have defaults, so every other constructor argument must be passed explicitly,
 * even if null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its properties. Because the
 * var properties take part in the generated equals and hashCode, changing one changes the hash, so
 * an instance must not be mutated while it sits in a hashed collection.
 */
@Keep
data class UserBean(
    val userType: Int?,               // 用户类型
    val userCategory: Int?,           // 用户分类
    val safeMode : Int? = null,       // 安全模式
    val accountId: String?,           // 账号ID
    val userId: String?,              // 用户ID
    val userName: String?,            // 用户名称
    val avatar: String?,              // 用户头像
    val pronoun: Int?,                // 用户代词
    val intro: String?,               // 用户介绍
    var connectedBotCount: Int?,      // 连接的Bot数量
    var characterSettingCount: Int?,  // 角色设定数量
    var gender: Int? = 0,             // 性别
    var followingCount: String?,      // 关注数量
    var followersCount: String?,      // 粉丝数量
    var currentBotNum : String?,      // Bot数量
    var currentGroupChatNum : String?, // 群聊数量
    var currentWorldViewNum : String?, // 世界观数量
    var currentGeneratedArtNum : String?, // 绘图数量
    var currentScenarioNum : String?, // 剧本数量
    var publishedFeedNum : String?,   // 已发布作品数量
    var uploadedModelNum : String?,   // 已上传模型数量
    var imageNum : String?,           // 图片数量
    var imageChatNum : String?,       // 聊天图数量
    var bio : String?,                // 个人简介
    var bioFrame: String?,
    val avatarFrameUrl: String?,
    val titleInfo: TitleInfo?,
    val favoriteCount: String?,
    val regionCode: String?,          // 地区代码
    val regionName: String?,          // 地区名称
    val registerTime: Long?,          // 注册时间
    val loginType: String?,           // 登录类型
    val loginTypeName: String?,       // 登录类型名称
    val interactionStats: List<InteractionStats>? = null,
)
