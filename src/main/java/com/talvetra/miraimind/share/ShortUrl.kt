/*
 * Wraps a single shortUrl string, and @Keep stops code shrinking from removing or renaming it.
 */
package com.talvetra.miraimind.share

import androidx.annotation.Keep

@Keep
data class ShortUrl(val shortUrl: String)
