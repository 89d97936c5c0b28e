/*
 * Holds a feed id together with its like count as text.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class LikeBean(
    val feedId: String,
    val likeCount: String
)
