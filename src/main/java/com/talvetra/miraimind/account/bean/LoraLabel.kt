/*
 * Pairs a badge label with a mutable list of color strings.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class LoraLabel(val label: String, val colors: MutableList<String>)
