/*
 * Holds optional callback, quality and filePath strings, all defaulting to null; quality is kept
 * as a string, not a number.
 */
package com.talvetra.miraimind.mk.bridge.action

import androidx.annotation.Keep

@Keep
data class MkUploadImageData(
    val callback: String? = null,
    val quality: String? = null,
    val filePath: String? = null
)
