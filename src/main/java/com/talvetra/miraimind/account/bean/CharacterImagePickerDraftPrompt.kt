package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
生成的提示词信息
 */
@Keep
data class CharacterImagePickerDraftPrompt(
    val generateId: String = "",
    val prompt: String = "",
)
