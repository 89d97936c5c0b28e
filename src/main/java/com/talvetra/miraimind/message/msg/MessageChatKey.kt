package com.talvetra.miraimind.message.msg

/** Asks for a stream message that the local database doesn't hold to be fetched again. */
data class MessageChatKey(val messageId: String, val chatWith: String)
