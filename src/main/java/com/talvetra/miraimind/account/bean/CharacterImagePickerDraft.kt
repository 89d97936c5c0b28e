/*
 * Holds saved image-picker state; the defaults give an empty generate list, gender 0 and no
 * prompt.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class CharacterImagePickerDraft(
    val generateList: List<CharacterImagePickerDraftItem> = emptyList(),
    val draftGender: Int = 0,
    val draftImagePrompt: CharacterImagePickerDraftPrompt? = null,
)
