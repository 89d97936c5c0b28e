package com.talvetra.miraimind.message.msg

/**
 * Value event holding a message id and chatWith; equality compares both.
 */
data class NotifyBackendEvent(public val msgId: String, val chatWith: String)
