/*
 * Wraps a non-nullable Kotlin list of tag items for the feed.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep

@Keep
data class FeedTagResponse(
    val tagList: List<TagItem>
)
