/*
 * Holds album totals: all images, unlocked images and the convoMoment count.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class AlbumCount(
    val all: Int,
    val unlocked: Int,
    val convoMoment: Int,
)
