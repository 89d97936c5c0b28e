/*
 * Pairs two lists of PrivateImage entries, one named private and one named original.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class PrivateImageList(val privateImageList: List<PrivateImage>,
                            val originalImageList: List<PrivateImage>)
