/*
 * Immutable wrapper around a non-null list of banner entries.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class FeedTheme13Bean(
  val list: List<BannerBean>
)
