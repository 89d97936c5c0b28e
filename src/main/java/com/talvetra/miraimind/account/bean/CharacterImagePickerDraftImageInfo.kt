package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
生成图片信息
 */
@Keep
data class CharacterImagePickerDraftImageInfo(
    val imageUrl: String = "",
    val guid: String = "",
)
