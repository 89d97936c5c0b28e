/*
 * Pairs the chosen model, aspect ratio, resolution, quality and prompt with lists of aspect ratios
 * and models, all nullable and mutable.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ImageEditBean(
    var selectedModelId: String?,
    var selectedAspectRatio: String?,
    var selectedResolution: String?,
    var selectedQuality: String?,
    var imagePrompt: String?,
    var aspectRatios: List<AspectRatioBean>?,
    var models: List<EditModelBean>?
)
