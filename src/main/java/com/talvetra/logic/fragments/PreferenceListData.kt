/*
 * Wraps a list of PreferenceData entries; Keep stops shrinking from removing it.
 */
package com.talvetra.logic.fragments

import androidx.annotation.Keep

@Keep
data class PreferenceListData(val preference: List<PreferenceData>)
