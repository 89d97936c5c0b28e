/*
 * Holds one rewrite option with its id, message id, type code and label, voice, and content.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.message.msg.bean.MergeMsgInnerData

/**
 * selected and the content fields are var, so they can change after creation.
 */
@Keep
data class ReWriteBean(
    val id: String?,
    val imMsgId: String?,
    val content: String?,
    val type: Int,
    val typeText: String?,
    val voice: ReWriteVoice?,
    var selected: Int?,
    var contentMode: Int? = null,
    var contentArray: MutableList<String>? = null,
    var segMsgList: MutableList<MergeMsgInnerData>? = null
)
