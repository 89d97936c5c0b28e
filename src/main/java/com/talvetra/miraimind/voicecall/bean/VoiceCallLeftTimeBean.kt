/*
 * Wraps a single remaining Long; @Keep protects it from shrinking.
 */
package com.talvetra.miraimind.voicecall.bean

import androidx.annotation.Keep

@Keep
data class VoiceCallLeftTimeBean(val remaining: Long)
