/*
 * Groups CommentItemBean entries under a category name; the list may be null.
 */
package com.talvetra.miraimind.main.bean

import androidx.annotation.Keep

@Keep
data class CommentItemListBean(
    val cateName: String = "",
    val cateList: List<CommentItemBean>? = null
)
