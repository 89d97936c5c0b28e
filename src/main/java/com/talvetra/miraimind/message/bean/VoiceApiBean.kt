/*
 * Carries message, voice and URL strings; only toastText is optional, defaulting to null.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class VoiceApiBean(
    val msgId: String,
    val voice: String,
    val voiceId: String,
    val gotoUrl: String,
    val toastText: String? = null
)
