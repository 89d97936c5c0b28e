package com.talvetra.miraimind.message.msg.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 角色对应消息体数据结构
 */
@Keep
data class MergeCandidateMsgData(
    @SerializedName("index")
    var index: Int? = 0, // 候选消息索引id
    @SerializedName("text")
    var text: String? = null, // 候选消息（预留）
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("status")
    var status: String? = null, // 是否使用（0,1） 0:未使用
    @SerializedName("segMsgList")
    var segMsgList: List<InnerMsgData>? = null
)
