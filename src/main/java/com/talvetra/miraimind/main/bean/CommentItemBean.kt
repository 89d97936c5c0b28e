/*
 * Pairs an item id with its name, both defaulting to empty strings.
 */
package com.talvetra.miraimind.main.bean

import androidx.annotation.Keep

@Keep
data class CommentItemBean(
    val itemId: String = "",
    val itemName: String = ""
)
