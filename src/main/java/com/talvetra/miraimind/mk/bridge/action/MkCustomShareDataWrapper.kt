/*
 * Pairs share content with a list of target channels, a required shareType and an optional integer
 * skipQR.
 */
package com.talvetra.miraimind.mk.bridge.action

import androidx.annotation.Keep

@Keep
data class MkCustomShareDataWrapper(
    val channel: List<String>? = null,
    val shareType: String,
    val shareData: MkCustomShareData? = null,
    val skipQR: Int? = null
)
