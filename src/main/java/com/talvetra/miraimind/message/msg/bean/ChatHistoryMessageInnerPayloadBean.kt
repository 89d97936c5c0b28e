package com.talvetra.miraimind.message.msg.bean

import androidx.annotation.Keep

// 聊天历史消息 payload 字段解析
@Keep
data class ChatHistoryMessageInnerPayloadBean constructor(
    val voice : String? = null,
    val chatModeCategory : String? = null,
    val replyUserMsgId : String? = null,
    val refMsgId : String? = null,

    val actionType : Int? = null,
    val seq : Int? = null,
    val status : Int? = null,
    val costCoin : Int? = null,

    val msgId : String? = null,
    val text : String? = null,
    val streamStatus : String? = null,

    val voiceType : Int? = null,
    val streamTag : Int? = null,
    val supportVoice : Int? = null,
    val voiceTimeLength : Int? = null,

    val sendTime : Long? = null,

    val segMsgList: List<MergeMsgInnerData>? = null,
)
