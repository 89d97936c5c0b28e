/*
 * Holds an image-generation form's state in one nullable data object: the chosen values together
 * with the option lists they are picked from, all mutable except the emotion list and tips text.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its properties, so code that
 * reads them by name still finds them.
 */
@Keep
data class ImageGenerateBean(
    var imagePrompt: String?,
    var modelList: List<ModelBean>?,
    var modelId: String?,
    var aspectRatio: String?,
    var quantity: Int?,
    var maxLoraCount: Int?,
    var loraList: List<LoraBean>?,
    var selectLoraList: List<SelectLoraBean>?,
    var aspectRatioList: List<AspectRatioBean>?,
    var imagePromptTags: ArrayList<QuickLabelBean>?,
    var qualityTags: ArrayList<QuickLabelBean>?,
    var quantityList: List<QuantityBean>?,
    var imageReference: ImageReferenceBean?,
    var negativePrompt: String?,
    var samplingMethod: String?,
    var seed: String?,
    var samplingSteps: Int?,
    var cfgScale: String?,
    var hiResModel: String?,
    var hiResRatio: String?,
    var showNsfw:Int?,
    val emotionList: List<EmotionListBean>?,
    val generateTips: String?
)
