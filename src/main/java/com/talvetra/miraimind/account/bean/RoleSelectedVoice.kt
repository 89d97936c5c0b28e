/*
 * Holds a role's chosen voice; every field defaults to an empty string.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class RoleSelectedVoice(
    val voiceId: String = "",
    val modelId: String = "",
    val tabType: String = ""
)
