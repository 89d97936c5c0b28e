/*
 * Gson-mapped picture entry of a message; all three fields are nullable strings that default to
 * null.
 */
package com.talvetra.miraimind.message.msg.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InnerMessagePicData(
   @SerializedName("generateId")
   var generateId: String? = null, //图片标识
   @SerializedName("url")
   var url: String? = null, // 图片地址
   @SerializedName("status")
   var status: String? = null,
)
