/*
 * Gson-mapped result of the behavior lookup: a numeric behavior type with its chat record and
 * generation ids.
 */
package com.talvetra.miraimind.message.msg.imgpre

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenerateImageBehaviorBean(
    @SerializedName("behaviorType") val behaviorType: Int? = null,
    @SerializedName("chatRecordId") val chatRecordId: String? = null,
    @SerializedName("generateId") val generateId: String? = null
)
