package com.talvetra.miraimind.advancedimage.detail

import androidx.annotation.Keep

/**
 * 进阶生图结果
 */
@Keep
data class AdvancedGenerateImageResult (
    val generateId: String? = null,
    val generateStatus: String? = null,
    val generateSource: String? = null,
    val images: List<String>? = null,
    val guids: List<String>? = null,
    val quantity: Int? = null,
    val width : Int,
    val height: Int,
    val nsfwEnhance : Int
)
