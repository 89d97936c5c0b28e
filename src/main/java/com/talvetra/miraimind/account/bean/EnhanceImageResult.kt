/*
 * Carries an enhanced image's URL and size beside its original size, with the settings used to
 * produce it.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * Every field is var; quantity and useLora default to 1, both flags to false, and generateSource
 * to null.
 */
@Keep
data class EnhanceImageResult(
    var imageUrl: String,
    var imageWidth: Int,
    var imageHeight: Int,
    var originalWidth: Int,
    var originalHeight: Int,
    var type: String,
    var quantity: Int = 1,
    var aspectRatio: String,
    var generateId: String,
    var hiResModel: String,
    var hiResRatio: String,
    var prompt: String,
    var useLora: Int = 1,
    var emotionId: String,
    var modelId: String,
    var hasLoadImageToText: Boolean = false,
    var hiresOpen: Boolean = false,
    var generateSource: String? = null
)
