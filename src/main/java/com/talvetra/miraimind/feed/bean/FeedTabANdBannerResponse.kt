/*
 * Holds tab and banner entries as raw Gson JSON elements, left for callers to decode.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose

@Keep
data class FeedTabANdBannerResponse(
    @Expose
    val list: List<JsonElement>
)
