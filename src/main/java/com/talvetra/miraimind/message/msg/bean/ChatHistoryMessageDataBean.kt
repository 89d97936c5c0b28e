/*
 * Holds a message payload whose fields are all optional: type, text, two integer args and nested
 * data.
 */
package com.talvetra.miraimind.message.msg.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key data is read into innerData.
 */
@Keep
data class ChatHistoryMessageDataBean(
    val dataType: String? = null,
    val text: String? = null,
    val arg1: Int? = null,
    val arg2: Int? = null,
    @SerializedName("data")
    val innerData: ChatHistoryMessageInnerPayloadBean? = null
)
