/*
 * Describes one artwork feed item with its creator, background, size and like fields; likeCount,
 * likeStatus and source are var so they can be changed after the object is built, and each
 * nullable field defaults to null when not given.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class ArtworksBean(
        val feedId: String,
        val background: String,
        val backgroundColor: String,
        val creatorId: String,
        val avatar: String,
        val creatorName: String,
        var likeCount: String,
        val width: Int, val height: Int,
        var likeStatus: String,
        var source: String,
        val logMap: String? = null,
        val clickGoto: String? = null,
        val displayType: String? = null,
        val category: String,
        val feedName: String? = null,
        val feedDescription: String? = null,
        val activityTag: ActivityTagBean? = null
)
