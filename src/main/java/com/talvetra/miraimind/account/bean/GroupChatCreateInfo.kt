package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * 创建群需要的参数
 */
@Keep
data class GroupChatCreateInfo(
    val groupChatNumTotal: Int,
    val groupChatNumUsed: Int,
    val desc: String,
    val gotoCreationAction: String? = null //跳转创建页
)
