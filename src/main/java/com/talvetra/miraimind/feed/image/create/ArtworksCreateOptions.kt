/*
 * Holds the optional string values that open the artwork post screen. Each value defaults to null,
 * and toString prints all five fields.
 */
package com.talvetra.miraimind.feed.image.create

data class ArtworksCreateOptions(
    val feedId: String? = null,
    val imageUrl: String? = null,
    val generateId: String? = null,
    val tagList: String? = null,
    val imagePromptEnable: String? = null
) {

    override fun toString(): String {
        return "ArtworkInfoOptions(feedId=$feedId, imageUrl=$imageUrl, generateId=$generateId, tagList=$tagList, imagePromptEnable=$imagePromptEnable)"
    }
}
