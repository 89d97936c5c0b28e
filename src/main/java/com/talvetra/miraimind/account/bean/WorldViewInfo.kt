package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * 设定卡片
 * @param userId 设定用户id
 * @param worldviewId 设定id
 * @param name 设定名字
 * @param description 设定描述
 * @param relationship 用户关系
 * @param botCount 关联的Bot数量
 * @param visibleStatus 是否可见状态，默认-1
 * @param displayType 显示类型
 * @param createdTime 创建时间
 * @param updateTime 最后更新时间
 * @param auditStatus  审核状态
 * @param botList  BotList
 * @param gotoDetailAction 跳转详情
 * @param gotoBotListAction 跳转BotList
 * @param version 版本号
 * @param gotoUrl 可访问的H5链接
 */
@Keep
data class WorldViewInfo(
    val userId: String? = null,
    val worldviewId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val relationship: String? = null,
    val botCount: Int? = 0,
    val visibleStatus: Int = -1,
    val displayType: Int = 0,
    val createdTime: Long = 0,
    val updateTime: Long = 0,
    val auditStatus: Int = 0,
    val botList: List<WorldViewBotInfo>? = null,
    val gotoDetailAction: String? = null,
    val gotoBotListAction: String? = null,
    val version: String? = null,
    val gotoUrl: String? = null
)
