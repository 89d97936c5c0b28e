/*
 * Carries a rewrite result: text, a voice, optional content array or merged message segments, a
 * delay and a message id.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.message.msg.bean.MergeMsgInnerData

@Keep
data class ReWriteApiBean(
    val content:String?,
    val popRewriter:Int?,
    val gotoUrl:String?,
    val voice: ReWriteVoice?,
    var contentMode: Int? = null,
    var contentArray: MutableList<String>? = null,
    var segMsgList: MutableList<MergeMsgInnerData>? = null,
    val delay: Long = 0L,
    val imMsgId: String? = null
)
