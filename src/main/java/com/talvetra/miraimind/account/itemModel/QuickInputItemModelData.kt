/*
 * One quick-input entry: an id, a title and its content text.
 */
package com.talvetra.miraimind.account.itemModel

import androidx.annotation.Keep

@Keep
data class QuickInputItemModelData(
    val id: String,
    val title: String,
    val content: String
)
