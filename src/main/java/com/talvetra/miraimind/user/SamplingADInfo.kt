/*
 * Nullable record of subscribeGoto, adInsertKey and id, each defaulting to null.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep

@Keep
data class SamplingADInfo(
    val subscribeGoto: String? = null,
    val adInsertKey: String? = null,
    val id: String? = null
) {}
