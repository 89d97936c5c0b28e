package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 旧版世界观信息
 */
@Keep
data class BotInfoOldWorldview(
    val ifOwner: Boolean? = null,
    val userId: String? = null,

    // 世界观data
    val worldviewId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val relationship: String? = null,
    val botCount: Int? = null,
    val botList: List<BotInfoOldWorldviewBot>? = null,

    val visibleStatus: Int? = null,
    val auditStatus: Int? = null,
    val status: Int? = null,
    val displayType: Int? = null,
    val createdTime: Long? = null,
    val updateTime: Long? = null,
    val gotoDetailAction: String? = null,
    val gotoBotListAction: String? = null,
    val ratingLevel: Int? = null,
    val version: Int? = null
) : Serializable
