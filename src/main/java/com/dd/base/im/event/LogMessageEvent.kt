/*
 * Carries one BaseMessage; equality and hashing come from that single field.
 */
package com.dd.base.im.event

import com.dd.base.im.bean.BaseMessage

data class LogMessageEvent(val message: BaseMessage)
