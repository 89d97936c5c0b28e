package com.talvetra.miraimind.message.msg

import com.dd.base.im.bean.BaseMessage

/**
 * 流式消息的流程信息。
 */
data class FlowMsgBean(
    val chatWith: String,
    val referMsgId: String,
    var flowStatus: String,
    val flowId: String,
    val seq: Int,
    val message: BaseMessage,
)
