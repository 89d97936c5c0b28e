/*
 * Links a source bot to a target bot, each with an id, name and avatar, plus a relationship
 * description.
 */
package com.talvetra.miraimind.message.msg.group

import androidx.annotation.Keep

/**
 * Every field may be null.
 */
@Keep
data class Relationship(
    val sourceBotId: String? = null,
    val sourceBotName: String? = null,
    val sourceBotAvatar: String? = null,
    val targetBotId: String? = null,
    val targetBotName: String? = null,
    val targetBotAvatar: String? = null,
    val relationshipDesc: String? = null,
)
