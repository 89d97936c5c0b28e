/*
 * Mutable data holder for one generated image, with a selection flag and an optional list of URLs.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class AdvancedImageBean(
    var isSelect: Boolean = false,
    var imageUrl: String? = null,
    var generateId: String? = null,
    var urlList: List<String>? = null,
    var imagePromptAvailable: Boolean? = null,
    var generateSource: String? = null
)
