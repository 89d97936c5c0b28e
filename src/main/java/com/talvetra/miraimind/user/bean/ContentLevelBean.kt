/*
 * Immutable record of a content level with its name, icon, background colour and image, and goto
 * value.
 */
package com.talvetra.miraimind.user.bean

import androidx.annotation.Keep

/**
 * Defaults are level -1 and canRatingAppeal 1, and every string field may be null.
 */
@Keep
data class ContentLevelBean(
    val canRatingAppeal: Int = 1,
    val level: Int = -1,
    val levelName: String?,
    val icon: String?,
    val backgroundImage: String?,
    val backgroundColor: String?,
    val goto: String?,
)
