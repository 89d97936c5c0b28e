package com.talvetra.miraimind.advancedimage.detail

import androidx.annotation.Keep

/**
 * 重新生成结果
 */
@Keep
data class RegenerateImageResult (
    val generateId: String? = null
)
