/*
 * Immutable label pairing an id with an icon and a display name.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep

@Keep
data class FeedDetailLabel(
    val id: String,
    val icon: String,
    val name: String
)
