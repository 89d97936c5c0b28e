/*
 * Holds one optional extra string that can come with a feed response.
 */
package com.talvetra.miraimind.theme

import androidx.annotation.Keep

@Keep
data class FeedExtra(
    val extra: String?,
)
