package com.talvetra.miraimind.user

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 扩展设置信息
 */
@Keep
data class ExtSettingInfo(
    val title : String,
    val value : String
) : Serializable
