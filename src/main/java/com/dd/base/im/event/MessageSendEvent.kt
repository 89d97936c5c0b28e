/*
 * Reports a send outcome for one message by chat partner and id, with code defaulting to 0 and
 * text to empty.
 */
package com.dd.base.im.event

import com.dd.base.im.bean.BaseMessage

data class MessageSendEvent(
    val chatWith: String,
    val id: String,
    val sendSuccess: Boolean,
    val code: Int = 0,
    val resultMessage: String = "",
    val message: BaseMessage
) {
    companion object {
        /**
         * 发送中 code
         */
        const val CODE_SENDING = -2
    }
}
