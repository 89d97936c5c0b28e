/*
 * Groups one page of generated images with count and paging data; the list and its entries may be
 * null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class MineImageGeneratedBean(
    val generateImageList: List<ImageGeneratedListBean?>? = null,
    val generateImageNumInfo: GenerateImageNumInfo? = null,
    val pageInfo: PageInfo? = null
)
