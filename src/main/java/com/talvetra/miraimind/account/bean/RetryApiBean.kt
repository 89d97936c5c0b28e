/*
 * Carries one message for a retry call, with optional voice and segment data.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.message.msg.bean.MergeMsgInnerData

@Keep
data class RetryApiBean(
    val imMsgId: String?,
    val content: String?,
    val type: Int,
    val typeText: String?,
    val voice: ReWriteVoice?,
    var selected: Int?,
    var contentMode: Int? = null,
    var contentArray: List<String>? = null,
    var segMsgList: List<MergeMsgInnerData>? = null,
)
