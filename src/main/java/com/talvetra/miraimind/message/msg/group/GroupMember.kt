/*
 * A bot's profile within a group, with every field nullable and defaulting to null; it is
 * Serializable, so a whole instance can be passed along.
 */
package com.talvetra.miraimind.message.msg.group

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The last five fields are var, so they can be changed after construction.
 */
@Keep
data class GroupMember(
    val botId: String? = null,
    val botName: String? = null,
    val botAvatar: String? = null,
    val botStatus: Int? = null,
    val worldName: String? = null,
    var labelIcon: String? = null,
    var paid: String? = null,
    var groupPaidBotAvatarIcon: String? = null,
    var characterLevel: String? = null,
    var toast: String? = null,
) : Serializable
