/*
 * Mutable holder for a feed label's id, name and type, kept from shrinking and renaming.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class FeedLabel(var id: String, var name: String, var type: String)
