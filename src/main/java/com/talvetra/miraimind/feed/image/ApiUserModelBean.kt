/*
 * Holds one model entry with its cover, labels and usage data. usedCount and imageRatio may be
 * null, and newBadge is null unless a constructor call passes it.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class ApiUserModelBean (
        val modelId: String,
        val modelType: String,
        val cover: String,
        val themeColor: String,
        val modelName: String,
        val usedCount: String?,
        val imageRatio: String?,
        val labels: List<String>,
        val clickGoto: String,
        val newBadge : ModelLabel? = null

)
