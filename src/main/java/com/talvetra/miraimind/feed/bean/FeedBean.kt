/*
 * Pairs an integer theme with a FeedSource in one immutable value.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep

@Keep
data class FeedBean(val theme: Int, val source: FeedSource)
