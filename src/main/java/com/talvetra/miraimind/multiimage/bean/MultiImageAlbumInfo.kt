/*
 * Describes one album: identity, unlock terms, price, display colours and audit state, with
 * nullable fields for a generation record holding the user's message and the AI's reply segments.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class MultiImageAlbumInfo(
    val id: String,
    val albumPid: String,
    val url: String,
    val unlockType: String,
    val awardUnlockMethod: String,
    val albumText: String,
    val levelIcon: String,
    val colors: List<String>,
    val unlocked: Int,
    val price: Int,
    val auditStatus: String,

    val generateId: String?,
    val botId: String?,
    val status: String?,
    val userMsg: String?,//用户消息
    val botMsg: List<MultiImageAlbumInfoBotMsg>?,//AI消息
    val dateTimeString: String?
)
