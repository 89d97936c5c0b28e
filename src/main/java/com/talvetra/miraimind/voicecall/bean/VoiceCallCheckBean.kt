/*
 * Holds an optional navigation target and toast text, both null by default.
 */
package com.talvetra.miraimind.voicecall.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoiceCallCheckBean(
    val goto: String? = null,
    val toast: String? = null,
) : Serializable
