/*
 * Immutable value holding one BaseMessage, compared by that message alone.
 */
package com.dd.base.im.event

import com.dd.base.im.bean.BaseMessage

data class FlowMessageReceiveEvent(val message: BaseMessage)
