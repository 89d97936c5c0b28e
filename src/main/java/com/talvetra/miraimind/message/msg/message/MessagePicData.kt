/*
 * Carries one image message's fields as Gson maps them from JSON keys, and a key missing from the
 * payload leaves its field null.
 */
package com.talvetra.miraimind.message.msg.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from stripping fields that Gson reaches only by reflection.
 */
@Keep
data class MessagePicData(
    //图片状态
    @SerializedName("status")
    var status: String? = null,
    //机器人ID
    @SerializedName("botId")
    var botId: String? = null,
    //图片消息ID
    @SerializedName("imMsgId")
    var imMsgId: String? = null,
    //任务ID
    @SerializedName("generateId")
    var generateId: String? = null,
    //图片url
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    //时间戳
    @SerializedName("timestamp")
    var timestamp: Long? = null,
)
