package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * Bot卡片信息
 * @param botId Bot ID
 * @param botName Bot名字
 * @param botAvatar Bot头像
 * @param displayType 显示类型
 */
@Keep
data class WorldViewBotInfo(
    val botId: String, val botName: String, val botAvatar: String, val displayType: Int,
    val gotoBotCardAction: String? = null
)
