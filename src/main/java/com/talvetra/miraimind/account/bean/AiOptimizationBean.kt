/*
 * Pairs a nullable list of QuickLabelBean tags with an integer contentFiltered value.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class AiOptimizationBean(
    val tagLists: ArrayList<QuickLabelBean>?,
    val contentFiltered: Int
)
