/*
 * A data-class event that pairs a source string with a uid.
 */
package com.dd.base.event.user

data class SafeEvent(
    val source: String,
    val uid: String
)
