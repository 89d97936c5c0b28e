/*
 * Bundles a list of ModelBean entries with remain, transmit and optional createInfo values.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class ModelBeanWrapper(
    val remain: Int,
    val transmit: String,
    val list: List<ModelBean>,
    val createInfo: CreateFeedInfo? = null,
)
