/*
 * Holds one preference entry: title, url, value and a changeable select number.
 */
package com.talvetra.logic.fragments

import androidx.annotation.Keep

@Keep
data class PreferenceData(val title: String, val url: String, val value: String, var select: Int)
