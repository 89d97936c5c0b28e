/*
 * Carries one optional URI string; @Keep protects it from shrinking.
 */
package com.dd.base.albums

import androidx.annotation.Keep

@Keep
 data class FileUploadResult(
    val uri: String?,
)
