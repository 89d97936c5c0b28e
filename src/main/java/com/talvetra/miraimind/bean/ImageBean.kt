/*
 * Holds an image URL together with its width and height as integers.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class ImageBean(
    val imageUrl: String,
    val width: Int,
    val height: Int
)
