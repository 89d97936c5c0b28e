/*
 * Wraps a list of TabBean entries, and @Keep stops shrinkers from renaming it.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class FeedTheme22Bean(
    val list: List<TabBean>
)
