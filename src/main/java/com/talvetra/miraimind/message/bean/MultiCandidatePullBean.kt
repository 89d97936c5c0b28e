/*
 * Holds one pulled message that carries several reply candidates, with chat routing, stream state,
 * round counters and the user message it replies to. Counters default to 0 and candidates to null.
 * @Keep stops shrinkers from renaming or removing its fields.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class MultiCandidatePullBean(
    val chatWith: String?,
    val time: Long?,
    val chatType: Int?,
    val status: Int?,
    val refMsgId: String? = null,
    val from: String? = null,
    val to: String?,
    val remainHistory: Boolean?,
    val extra: Map<String, String>?,
    val seq: Int = 0,
    val streamStatus: String? = null,
    val streamTag: Int = 0,
    val flowId: String? = null,
    val origin: String? = null,
    val round: Int = 0,
    val totalRounds: Int = 0,
    val replyUserMsgId: String?,
    val candidates: List<MultiCandidateItemBean>? = null
)
