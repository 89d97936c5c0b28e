package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
草稿箱子项信息
 */
@Keep
data class CharacterImagePickerDraftItem(
    val imageInfo: CharacterImagePickerDraftImageInfo? = null,
    val generatedId: String = "",
    val imagePrompt: String = "",
    val styleName: String = "",
    val gender: Int = 0,
    val styleId: String = "",
)
