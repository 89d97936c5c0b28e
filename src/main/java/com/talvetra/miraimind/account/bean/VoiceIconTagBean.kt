/*
 * Holds an icon tag's optional name and list of background colour strings.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class VoiceIconTagBean constructor(val backgroundColorList: List<String>?=null, val name: String?=null)
