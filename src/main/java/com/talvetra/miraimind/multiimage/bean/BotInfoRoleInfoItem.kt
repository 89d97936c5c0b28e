package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 角色详情item
 */
@Keep
data class BotInfoRoleInfoItem(
    val title: String? = null,
    val desc: String? = null
) : Serializable
