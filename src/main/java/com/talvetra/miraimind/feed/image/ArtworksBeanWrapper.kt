/*
 * Wraps a list of untyped feed items with remain, transmit and optional creation info.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class ArtworksBeanWrapper(
        val remain: Int,
        val transmit: String,
        val list: List<Any>,
        val createInfo: CreateFeedInfo? = null
)
