/*
 * Pairs a chatWith value with a list of strings, compared by value.
 */
package com.dd.base.im.event

data class MessageReadEvent(val chatWith: String, val list: List<String>)
