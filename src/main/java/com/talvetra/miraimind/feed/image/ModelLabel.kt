/*
 * Pairs a label's text with a list of color strings.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class ModelLabel(
    val label: String,
    val colors: List<String>,
)
