/*
 * Pairs two optional references; either or both may be null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ImageReferenceBean(
    val imageToImage: ImageToImageBean?,
    val characterReference: CharacterReferenceBean?
)
