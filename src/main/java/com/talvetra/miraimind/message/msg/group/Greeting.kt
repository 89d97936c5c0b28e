/*
 * An immutable holder for greeting text, voice clip details and bot identity; every field is
 * nullable and defaults to null, so any subset may be given.
 */
package com.talvetra.miraimind.message.msg.group

import androidx.annotation.Keep

@Keep
data class Greeting(
    val text: String? = null,
    val greetingVoice: String? = null,
    val greetingVoiceTimeLength: Int? = null,
    val voiceType: Int? = null,
    val botId: String? = null,
    val botName: String? = null,
    val botAvatar: String? = null,
    val botStatus: String? = null
)
