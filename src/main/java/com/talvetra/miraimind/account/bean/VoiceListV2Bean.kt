/*
 * Groups voice roles with voice tabs, plus an optional help text.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class VoiceListV2Bean constructor(val roles: List<VoiceRoleBean>, val tabs: List<VoiceTabBean>, val helpText: String?=null)
