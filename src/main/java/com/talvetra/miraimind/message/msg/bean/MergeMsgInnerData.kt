/*
 * Describes one entry of FlowMessageBean's segMsgList. Every property is mutable and has a
 * default, so a no-argument call gives nulls, zeros and supportVoice 1.
 */
package com.talvetra.miraimind.message.msg.bean

import androidx.annotation.Keep

@Keep
data class MergeMsgInnerData(
    var roleId: String? = null,
    var nickName: String? = null,
    var text: String? = null,
    var avatar: String? = null,
    var segId: Int = 0,
    var segType: Int = 0,
    var voice: String? = null,
    var voiceTimeLength: Int = 0,
    var voiceType: Int = 0,
    var supportVoice: Int = 1,// 1: 支持语音播报，0:不支持语音播报
)
