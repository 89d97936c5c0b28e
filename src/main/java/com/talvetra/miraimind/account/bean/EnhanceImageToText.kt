/*
 * Wraps a single text value that may be null, so readers must handle its absence.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class EnhanceImageToText(
    val text: String?
)
