/*
 * Pairs a tab type string with the voice entries listed under it.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class VoiceTabBean constructor(val tabType: String, val list: List<VoiceListBean>)
