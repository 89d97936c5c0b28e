/*
 * Describes one bot in BotInfoOldWorldview's botList; every field is nullable and defaults to
 * null, so any absent value stays null.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BotInfoOldWorldviewBot(
    val botId: String? = null,
    val botName: String? = null,
    val botAvatar: String? = null,
    val worldviewId: String? = null,
    val worldviewName: String? = null,
    val displayType: Int? = null,
    val gotoBotCardAction: String? = null
) : Serializable
