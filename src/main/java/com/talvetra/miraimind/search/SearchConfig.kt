/*
 * Search configuration holding a mutable list of trending words and tip text.
 */
package com.talvetra.miraimind.search

import androidx.annotation.Keep

@Keep
data class SearchConfig(
    var trendingWords: MutableList<String>,
    var searchTips: String
)
