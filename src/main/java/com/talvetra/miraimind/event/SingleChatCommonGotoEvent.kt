/*
 * Immutable value pairing a goto string with a bot identifier, both non-null.
 */
package com.talvetra.miraimind.event

data class SingleChatCommonGotoEvent(val goto: String, val botId: String)
