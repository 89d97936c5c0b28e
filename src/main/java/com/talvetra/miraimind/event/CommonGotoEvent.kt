/*
 * Wraps one goto string in an event that is compared by value.
 */
package com.talvetra.miraimind.event

data class CommonGotoEvent(
    val goto: String
)
