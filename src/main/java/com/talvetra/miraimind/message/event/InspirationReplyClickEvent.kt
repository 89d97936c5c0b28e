package com.talvetra.miraimind.message.event

/**
 * A suggested reply was tapped; the chat sends its text.
 */
data class InspirationReplyClickEvent(val text: String)
