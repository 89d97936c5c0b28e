/*
 * A Gson wrapper for a nullable list of ScoredData entries, empty by default.
 */
package com.talvetra.android.fep.prediction

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ScoredDataList(
    @Expose
    var lists: List<ScoredData>? = emptyList()
)
