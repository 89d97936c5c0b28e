/*
 * Holds one card's text and image fields, with nullable price and paid that default to zero and an
 * optional label icon.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep

@Keep
data class FeedCardBean(
    val name: String,
    val intro: String,
    val gifAvatar: String,
    val cardDesc: String,
    val avatar: String,
    val id: String,
    val backgroundColor: String,
    val price: Int? = 0,
    val paid: Int? = 0,
    val labelIcon: String? = null
)
