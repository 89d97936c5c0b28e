package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * 创建设定
 */
@Keep
data class WorldViewBean(
    val gotoCreationAction: String
)
