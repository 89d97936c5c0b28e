/*
 * Holds one model's display data and its allowed options; every value read from data is nullable,
 * so readers must handle missing fields.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class EditModelBean(
    val modelId: String?,
    val displayName: String?,
    val modelName: String?,
    val modelTag: String?,
    val icon: String?,
    val cover: String?,
    val gotoAction: String?,
    val tags: MutableList<String>?,
    val intro: String?,
    val samples: MutableList<String>?,
    val maxImages: Int?,
    val supportedAspectRatios: MutableList<String>?,
    val resolution: MutableList<String>?,
    val quality: MutableList<String>?,
    val quantity: MutableList<Int>?,
    @Transient
    var select: Boolean = false,
)
