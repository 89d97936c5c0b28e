/*
 * Gson-mapped monologue block with a title, body text and guidance text, each a nullable string
 * defaulting to null.
 */
package com.talvetra.miraimind.message.msg.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InnerMonologueData(
    @SerializedName("title")
    var title: String? = null, // 标题
    @SerializedName("text")
    var text: String? = null, // 内容
    @SerializedName("goto")
    var goto: String? = null // 用户选择操作指引文案
)
