/*
 * Describes a batch of generated images tied to an original message, parsed by Gson from JSON.
 * totalCount and the images list arrive as separate keys, so whether they agree depends on the
 * payload.
 */
package com.talvetra.miraimind.message.msg.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call.
 */
@Keep
data class MoreMessagePicData(
    //机器人ID
    @SerializedName("botId")
    var botId: String? = null,
    //生成图片总数量
    @SerializedName("totalCount")
    var totalCount: Int? = null,
    //图片消息ID
    @SerializedName("imMsgId")
    var imMsgId: String? = null,
    //原始图片消息ID
    @SerializedName("originImMsgId")
    var originImMsgId: String? = null,
    //图片信息列表
    @SerializedName("images")
    var images: List<InnerMessagePicData>? = null,
    //时间戳
    @SerializedName("timestamp")
    var timestamp: Long? = null,
)
