/*
 * Bundles four non-null strings for an RTC voice session; @Keep preserves field names.
 */
package com.talvetra.miraimind.voicecall.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoiceCallConfig(
    val rtc_auth_token: String,
    val ai_agent_instance_id: String,
    val ai_agent_user_id: String,
    val channel_id: String
) : Serializable
