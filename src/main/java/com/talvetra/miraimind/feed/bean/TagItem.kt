/*
 * One tag with an id and a display name.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep

@Keep
data class TagItem(
    val id: String,
    val tagName: String,
    var isSelected: Boolean = false
)
