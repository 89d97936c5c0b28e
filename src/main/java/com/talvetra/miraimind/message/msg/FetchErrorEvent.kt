/*
 * Data class pairing a msgId string with a chatWith string.
 */
package com.talvetra.miraimind.message.msg

data class FetchErrorEvent(val msgId: String, val chatWith: String)
