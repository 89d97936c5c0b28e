/*
 * Holds one message record as a data class in which every property is nullable, so readers must
 * handle null for each one. Only streamTag can be reassigned after construction, and segMsgList
 * carries nested MergeMsgInnerData entries.
 */
package com.talvetra.miraimind.message.msg.bean

import androidx.annotation.Keep

/**
 * Tells code shrinking to keep this class and its members intact.
 */
@Keep
data class FlowMessageBean (
    val id: String?,
    val text: String?,
    val chatWith: String?,
    val time: Long?,
    val chatType: Int?,
    val status: Int?,
    val from: String?,
    val to: String?,
    val sceneId: String?,
    val remainHistory: Boolean?,
    val extra: Map<String, String>?,
    val seq: Int?,
    var streamTag: Int?,
    val flowId: String?,
    val refMsgId: String?,
    val streamStatus: String?,
    val voiceId: String?,
    val voice: String?,
    val replyUserMsgId: String?,
    val rep: String?,
    val voiceType: Int?,
    val voiceTimeLength: Int?,
    val supportVoice: Int?,
    val hasReWrite: Boolean?,
    val segMsgList: List<MergeMsgInnerData>?,
)
