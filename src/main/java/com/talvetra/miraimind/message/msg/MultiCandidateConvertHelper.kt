/*
 * Builds one displayable message from a single candidate, picked by index, out of a
 * multi-candidate reply. Each public method looks up the candidate and returns null when there is
 * none. Otherwise it creates a fresh MergeReplyMessage or FlowTextMessage. setSceneMessageAttr
 * first copies identity and scene fields from the source. Each builder then copies reply linkage
 * and stream fields, marks the stream finished, sets showTypewriter to 0 and clears the rewrite
 * flag.
 */
package com.talvetra.miraimind.message.msg

import app.util3.StringUtils
import app.chat.message.AbstractSelectableItem
import app.chat.message.CustomAndStoryMergeReplyMessage
import app.chat.message.FlowTextMessage
import app.chat.message.MergeReplyMessage
import app.chat.message.MoreMergeReplyMessage
import app.chat.message.MoreReplyMessage
import app.common2.textOrEmpty
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum

/**
 * 多候选消息按索引转换为单条 Message
 */
object MultiCandidateConvertHelper {

    /**
     * The result type is chosen by candidate.modelType. A value of 1 builds a merge message the
     * same way mergeToMessage does. Any other value builds a flow text message like
     * replyToMessage, except that voiceUrl is not set here.
     */
    fun toBaseMessage(msg: CustomAndStoryMergeReplyMessage, candidateIndex: Int): BaseMessage? {
        // getOrNull covers both a negative index and an index past the end, as does a null
        // candidates list. For example, index 2 on a two-candidate list returns null.
        val candidate = msg.candidates?.getOrNull(candidateIndex) ?: return null
        return when (candidate.modelType) {
            1 -> MergeReplyMessage().apply {
                setSceneMessageAttr(this, msg)
                // onEach changes the candidate's own segments and hands back that same list, so
                // the new message shares these segment objects with the source. Narration segments
                // get a null spannable; every other segment gets dim-colored text.
                innerMsgList = candidate.segMsgList?.onEach { it.contentSpannableString = if (it.segType == MergeMsgTypeEnum.NARRATION.code) null else StringUtils.toSpannable(it.text, ThemeViews.getDimColor()) }
                refMsgId = msg.refMsgId
                // The result is marked finished whatever stream status the source message had.
                streamStatus = ChatStreamStatusEnum.FINISHED.status
                streamTag = msg.streamTag
                flowId = msg.flowId
                seq = msg.seq
                autoPlay = true
                showTypewriter = 0
                replyUserMsgId = msg.replyUserMsgId
                label = msg.label
                hasRewrite = false
                // selected comes from the source message, not from the candidate, so every
                // candidate built from one message carries the same selection flag.
                selected = msg.selected
            }
            else -> FlowTextMessage().apply {
                setSceneMessageAttr(this, msg)
                text = candidate.text.textOrEmpty()
                spannable = StringUtils.toSpannable(candidate.text, ThemeViews.getDimColor())
                voiceTimeLength = candidate.voiceTimeLength
                voiceType = candidate.voiceType
                supportVoice = candidate.supportVoice
                refMsgId = msg.refMsgId
                streamStatus = ChatStreamStatusEnum.FINISHED.status
                streamTag = msg.streamTag
                flowId = msg.flowId
                seq = msg.seq
                // Unlike the merge branch, which sets autoPlay, the flow text result sets
                // streaming to true.
                streaming = true
                showTypewriter = 0
                replyUserMsgId = msg.replyUserMsgId
                label = msg.label
                hasReWrite = false
                selected = msg.selected
            }
        }
    }

    /**
     * MoreMergeReplyMessage 转 MergeReplyMessage
     * 用于处理 MoreMerge 候选消息转换为 MergeReplyMessage
     */
    fun mergeToMessage(msg: MoreMergeReplyMessage, candidateIndex: Int): MergeReplyMessage? {
        val candidate = msg.candidates?.getOrNull(candidateIndex) ?: return null
        return MergeReplyMessage().apply {
            setSceneMessageAttr(this, msg)
            // This mutates the segments in place, with the same narration rule as in
            // toBaseMessage.
            innerMsgList = candidate.segMsgList?.onEach { it.contentSpannableString = if (it.segType == MergeMsgTypeEnum.NARRATION.code) null else StringUtils.toSpannable(it.text, ThemeViews.getDimColor()) }
            refMsgId = msg.refMsgId
            streamStatus = ChatStreamStatusEnum.FINISHED.status
            streamTag = msg.streamTag
            flowId = msg.flowId
            seq = msg.seq
            autoPlay = true
            showTypewriter = 0
            replyUserMsgId = msg.replyUserMsgId
            label = msg.label
            hasRewrite = false
            selected = msg.selected
        }
    }

    /**
     * MoreReplyMessage 转 FlowTextMessage
     * 用于处理 MoreReply 候选消息转换为 FlowTextMessage
     */
    fun replyToMessage(msg: MoreReplyMessage, candidateIndex: Int): FlowTextMessage? {
        val candidate = msg.candidates?.getOrNull(candidateIndex) ?: return null
        return FlowTextMessage().apply {
            setSceneMessageAttr(this, msg)
            text = candidate.text.textOrEmpty()
            spannable = StringUtils.toSpannable(candidate.text, ThemeViews.getDimColor())
            // This is the one flow text path that also copies the candidate's voice into voiceUrl.
            voiceUrl = candidate.voice.textOrEmpty()
            voiceTimeLength = candidate.voiceTimeLength
            voiceType = candidate.voiceType
            supportVoice = candidate.supportVoice
            refMsgId = msg.refMsgId
            streamStatus = ChatStreamStatusEnum.FINISHED.status
            streamTag = msg.streamTag
            flowId = msg.flowId
            seq = msg.seq
            streaming = true
            showTypewriter = 0
            replyUserMsgId = msg.replyUserMsgId
            label = msg.label
            hasReWrite = false
            selected = msg.selected
        }
    }

    /**
     * The converted message keeps the source's id, time and sender fields, so it reads as the same
     * message. The source's extra entries are added into the destination's existing extra map
     * rather than replacing it.
     */
    private fun setSceneMessageAttr(dest: AbstractSelectableItem, src: BaseMessage) {
        dest.id = src.id
        dest.chatWith = src.chatWith
        dest.time = src.time
        dest.chatType = src.chatType
        dest.isMeSend = src.isMeSend
        dest.from = src.from
        dest.to = src.to
        dest.extra.putAll(src.extra)
        dest.sceneId = src.sceneId
        dest.remainHistory = src.remainHistory
        dest.showTimeStamp = src.showTimeStamp
    }
}
