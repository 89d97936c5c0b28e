/*
 * Gson-mapped share details returned by getShareInfo: a url, text content and source, each
 * nullable.
 */
package com.talvetra.miraimind.message.msg.imgpre

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareInfoBean(
    @SerializedName("url") val url: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("source") val source: String? = null
)
