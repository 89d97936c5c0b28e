/*
 * Gson reads a versioned string-to-string config map from the "version" and "configs" JSON keys.
 */
package com.talvetra.miraimind.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AbConfigBean(
    @SerializedName(value = "version")
    val version: Long? = null,
    @SerializedName(value = "configs")
    val configs: Map<String, String>? = null
)
