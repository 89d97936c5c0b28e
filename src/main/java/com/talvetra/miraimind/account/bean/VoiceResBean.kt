/*
 * Wraps a list of voice entries with optional help text, null by default.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class VoiceResBean(
    val list: List<VoiceListBean>,
    val helpText: String? = null
)
