/*
 * Holds a bot id, a message id and an originImMsgId, all compared by value.
 */
package com.talvetra.miraimind.event

data class MoreMessagePicResultEvent(
    val botId: String,
    val imMsgId: String,
    val originImMsgId: String
)
