/*
 * Reads stream state from the five streaming message types, which expose streamStatus and
 * streamTag. Any other message yields an empty status text and a sequence id of 0.
 */
package app.chat.message

import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum

fun BaseMessage.isStreaming(): Boolean =
    getStatusText() == ChatStreamStatusEnum.STREAMING.status

/**
 * A stream that ended in FAILED is reported as finished, the same as FINISHED.
 */
fun BaseMessage.isStreamFinished(): Boolean {
    val status = getStatusText()
    return status == ChatStreamStatusEnum.FINISHED.status ||
            status == ChatStreamStatusEnum.FAILED.status
}

fun BaseMessage.getStatusText(): String = when (this) {
    is FlowTextMessage -> streamStatus
    is MergeReplyMessage -> streamStatus
    is MoreReplyMessage -> streamStatus
    is MoreMergeReplyMessage -> streamStatus
    is CustomAndStoryMergeReplyMessage -> streamStatus
    else -> ""
}

fun BaseMessage.getSeqId(): Int = when (this) {
    is FlowTextMessage -> streamTag
    is MergeReplyMessage -> streamTag
    is MoreReplyMessage -> streamTag
    is MoreMergeReplyMessage -> streamTag
    is CustomAndStoryMergeReplyMessage -> streamTag
    else -> 0
}
