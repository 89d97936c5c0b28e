/*
 * Pairs a theme number with its raw JSON source, which is left unparsed here.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class ApiFeedThemeBean(
    val theme : Int,
    val source : JsonElement
)
