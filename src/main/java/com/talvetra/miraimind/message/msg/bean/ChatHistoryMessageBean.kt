/*
 * Holds one chat history message, with optional time, payload and extra string map.
 */
package com.talvetra.miraimind.message.msg.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key data is read into messageData rather than a field named data.
 */
@Keep
data class ChatHistoryMessageBean(
    val id: String,
    val messageType: Int,
    val fr: String,
    val to: String,
    val time: Long? = null,
    @SerializedName("data")
    val messageData: ChatHistoryMessageDataBean? = null,
    val extra: Map<String, String>?
)
