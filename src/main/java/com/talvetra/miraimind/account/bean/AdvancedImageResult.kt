/*
 * Serializable image result whose hiddenStatus is non-null, while the image fields stay optional.
 */
package com.talvetra.miraimind.account.bean

import java.io.Serializable

data class AdvancedImageResult(
    var hiddenStatus: String = "",
    val imageUrl: String? = null,
    val generateId: String? = null,
    var imagePromptAvailable: Boolean? = null
): Serializable
