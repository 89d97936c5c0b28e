package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

/**
 * 创建支线剧情会话
 */
@Keep
data class CreateBranchSessionBean(
    // 支线bot id
    val branchBotId : String? = null,
    // ready超时时长
    val readyTimeoutMs: Long = 60 * 1000,
    // msg id 后缀
    val msgIdSuffix: String? = null
)
