/*
 * Immutable value pairing a bot id with its favorite string.
 */
package com.talvetra.miraimind.message.msg.bean

import androidx.annotation.Keep

@Keep
data class BotRealTimeStatus(
    val botId : String,
    val favorite : String
)
