/*
 * Describes one feed card: image, color, name, usage text and size, plus optional labels, badge
 * and extra strings.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class ModelBean(
    val feedId: String,
    val background: String,
    val backgroundColor: String,
    val name: String,
    val used: String,
    val width: Int,
    val height: Int,
    val logMap: String? = null,
    val clickGoto: String? = null,
    val labels: List<FeedLabel>? = null,
    var newBadge: ModelLabel? = null,
)
