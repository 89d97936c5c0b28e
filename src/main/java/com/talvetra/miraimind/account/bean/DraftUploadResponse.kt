/*
 * Holds an optional draft id that defaults to null when absent.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class DraftUploadResponse(
    val draftId: String? = null
)
