/*
 * Turns a raw stream push into a typed chat message by pairing a JSON bean class with a factory
 * function. The extension properties give each stream message type its decoder. Text and merged
 * replies read FlowMessageBean; the multi-candidate and story types read MultiCandidatePullBean.
 * Each read of a decoder property builds a new FlowDecoder.
 */
package com.talvetra.miraimind.message.msg

import app.chat.message.CustomAndStoryMergeReplyMessage
import app.chat.message.FlowTextMessage
import app.chat.message.MergeReplyMessage
import app.chat.message.MoreMergeReplyMessage
import app.chat.message.MoreReplyMessage
import app.util.JsonUtils
import com.dd.base.im.bean.BaseMessage
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.talvetra.miraimind.message.bean.MultiCandidatePullBean
import com.talvetra.miraimind.message.msg.bean.FlowMessageBean

/**
 * Reads a stream push, a custom body whose data is the JSON of one stream bean, into its message;
 * a body that is not custom or not such JSON gives null.
 */
class FlowDecoder<B, T : BaseMessage>(private val beanClass: Class<B>, private val build: (B) -> T) {
    fun parse(photonMsg: PhotonIMMessage): T? {
        val body = photonMsg.body as? PhotonIMCustomBody ?: return null
        // The payload bytes are decoded as UTF-8. Any exception from the JSON parse is caught and
        // becomes null.
        val bean = runCatching { JsonUtils.fromJson(String(body.data, Charsets.UTF_8), beanClass) }.getOrNull()
        // build runs only for a parsed bean. It runs outside runCatching, so an exception thrown
        // by the factory reaches the caller.
        return bean?.let(build)
    }
}

/**
 * The getter builds a fresh decoder on every access, because no instance is stored.
 */
val FlowTextMessage.Companion.decoder
    get() = FlowDecoder(FlowMessageBean::class.java) { FlowTextMessage.fromFlowBean(it) }
val MergeReplyMessage.Companion.decoder
    get() = FlowDecoder(FlowMessageBean::class.java) { MergeReplyMessage.fromFlowBean(it) }
/**
 * A multi-candidate push uses the same JSON shape as the pullMultiCandidate reply, so
 * MoreReplyMessage builds from that bean.
 */
val MoreReplyMessage.Companion.decoder
    get() = FlowDecoder(MultiCandidatePullBean::class.java) { MoreReplyMessage.fromPullBean(it) }
val MoreMergeReplyMessage.Companion.decoder
    get() = FlowDecoder(MultiCandidatePullBean::class.java) { MoreMergeReplyMessage.fromPullBean(it) }
val CustomAndStoryMergeReplyMessage.Companion.decoder
    get() = FlowDecoder(MultiCandidatePullBean::class.java) { CustomAndStoryMergeReplyMessage.fromPullBean(it) }
