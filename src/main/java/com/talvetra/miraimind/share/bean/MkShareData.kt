/*
 * Carries bot, creator, share text and link details as nullable values, and is Serializable as a
 * whole.
 */
package com.talvetra.miraimind.share.bean

import java.io.Serializable

/**
 * skipQR here is a nullable Int defaulting to null, unlike the Boolean skipQR in ShareData.
 */
class MkShareData(
    val channelType: String?,
    val botId: String?,
    val botName: String?,
    val botAvatar: String?,
    val shareContent: String?,
    val creatorId: String?,
    val creatorName: String?,
    val shareUrl: String?,
    val shareId: String?,
    val source: String?,
    val skipQR: Int? = null
):Serializable
