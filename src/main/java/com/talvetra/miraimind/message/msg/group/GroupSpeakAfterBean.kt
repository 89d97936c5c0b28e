/*
 * Ties mgsId and botId to waitTime; no field may be null.
 */
package com.talvetra.miraimind.message.msg.group

import androidx.annotation.Keep

@Keep
data class GroupSpeakAfterBean(
    val mgsId: String,
    val botId: String,
    val waitTime: Int
)
