/*
 * Holds an optional URL and an optional similarity value; both may be null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ImageToImageBean(
    val url: String?,
    val similarity: Float?
)
