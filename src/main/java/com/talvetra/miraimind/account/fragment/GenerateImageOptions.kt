/*
 * Holds the display and behaviour settings as one immutable value: every field has a default, so
 * callers pass only what differs.
 */
package com.talvetra.miraimind.account.fragment

import com.talvetra.miraimind.account.bean.CharacterImagePickerDraft

/**
 * Equality and copy include the hideSelf callback, so two otherwise equal options with different
 * lambda instances compare unequal.
 */
data class GenerateImageOptions(
    val hasShowTitleBar: Boolean = false,
    val hasShowAdvancedBtn: Boolean = true,
    val hasShowAdvancedCreate: Boolean = true,
    val hasShowAiTab: Boolean = true,
    val hasUseNewEdit: Boolean = false,
    val showEdit: Boolean = false,
    val source: String = "",
    val from: String = "",
    val showGender: Boolean = true,
    val selectGender: Int = 0,
    val draft: CharacterImagePickerDraft? = null,
    val useFragmentViewModel: Boolean = false,
    val pageId: String = "",
    val needMatting: Int = 0,
    val hideSelf: (() -> Unit)? = null,
)
