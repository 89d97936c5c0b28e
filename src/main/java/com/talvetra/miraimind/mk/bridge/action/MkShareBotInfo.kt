/*
 * Describes a shared bot and its creator, with every field defaulting to null; only shareUrl is a
 * var, so it can be set after construction.
 */
package com.talvetra.miraimind.mk.bridge.action

import androidx.annotation.Keep

@Keep
data class MkShareBotInfo(
    val botId: String? = null,
    val botName: String? = null,
    val botAvatar: String? = null,
    val creatorId: String? = null,
    val creatorName: String? = null,
    var shareUrl: String? = null,
    val shareContent: String? = null
)
