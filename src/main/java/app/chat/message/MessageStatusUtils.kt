package app.chat.message

import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum

fun BaseMessage.isStreaming(): Boolean =
    getStatusText() == ChatStreamStatusEnum.STREAMING.status

/**
 * FAILED counts as finished too, so a failed stream stops being treated as in progress.
 */
fun BaseMessage.isStreamFinished(): Boolean {
    val status = getStatusText()
    return status == ChatStreamStatusEnum.FINISHED.status ||
            status == ChatStreamStatusEnum.FAILED.status
}

/**
 * Only these five stream types carry a status. Any other message type falls to the else branch.
 */
fun BaseMessage.getStatusText(): String = when (this) {
    is FlowTextMessage -> getStreamStatus()
    is MergeReplyMessage -> getStreamStatus()
    is MoreReplyMessage -> getStreamStatus()
    is MoreMergeReplyMessage -> getStreamStatus()
    is CustomAndStoryMergeReplyMessage -> getStreamStatus()
    else -> ""
}

/**
 * Message types without a stream tag get 0.
 */
fun BaseMessage.getSeqId(): Int = when (this) {
    is FlowTextMessage -> getStreamTag()
    is MergeReplyMessage -> getStreamTag()
    is MoreReplyMessage -> getStreamTag()
    is MoreMergeReplyMessage -> getStreamTag()
    is CustomAndStoryMergeReplyMessage -> getStreamTag()
    else -> 0
}
