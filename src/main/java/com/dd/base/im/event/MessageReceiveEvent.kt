/*
 * Carries one received BaseMessage; data-class equality compares that message alone.
 */
package com.dd.base.im.event

import com.dd.base.im.bean.BaseMessage

data class MessageReceiveEvent(val message: BaseMessage)
