/*
 * Holds the fields for saving an artwork; only feedId has a default, and width and height can
 * change after construction.
 */
package com.talvetra.miraimind.feed.image

data class SaveArtworksParam(
    val feedId: String? = null,
    val imageUrl: String?,
    var width: Int?,
    var height: Int?,
    val title: String,
    val description: String,
    val tagIds: String,
    val customTags: String,
    val generateId: String?,
    val generateImageUrl: String?,
    val hideImagePrompt: String?,
    val feedType: String?,
)
