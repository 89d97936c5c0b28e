/*
 * Holds one page of feed data whose list items stay raw JsonElement values; extra alone lacks
 * @Expose, so an expose-only Gson skips it.
 */
package com.talvetra.miraimind.theme

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose

@Keep
data class FeedResponse(
    @Expose val transmit: String,
    @Expose val page: Int,
    @Expose val count: Int,
    @Expose val len: Int,
    @Expose val remain: Int,
    @Expose val list: List<JsonElement>,
    val extra: FeedExtra?
)
