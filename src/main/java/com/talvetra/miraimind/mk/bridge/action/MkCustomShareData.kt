/*
 * Holds optional share content: text, image URL, source, share ID and nested bot details, all
 * defaulting to null.
 */
package com.talvetra.miraimind.mk.bridge.action

import androidx.annotation.Keep

@Keep
data class MkCustomShareData(
    val text: String? = null,
    val imageUrl: String? = null,
    val source: String? = null,
    val shareId: String? = null,
    val botInfo: MkShareBotInfo? = null
)
