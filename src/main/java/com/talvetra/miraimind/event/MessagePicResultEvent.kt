/*
 * Holds bot, message and generate ids, a status, and an imageUrl that may be null.
 */
package com.talvetra.miraimind.event

data class MessagePicResultEvent(
    val botId: String,
    val imMsgId: String,
    val generateId: String,
    val status: String,
    val imageUrl: String?,
)
