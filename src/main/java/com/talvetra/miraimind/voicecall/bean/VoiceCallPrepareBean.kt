/*
 * Carries what a call needs to start: conversation ID, required config, and optional role and
 * background styling.
 */
package com.talvetra.miraimind.voicecall.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoiceCallPrepareBean(
    val conversationId: String,

    val insufficientGoto: String,
    var remaining: Long,
    val voiceCallConfig: VoiceCallConfig,

    val roleName: String? = null,

    val backgroundImage: String? = null,
    val backgroundColor: String? = null,
) : Serializable
