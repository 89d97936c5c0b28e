/*
 * Carries a timestamp string and a goto string; data class equality compares both.
 */
package com.talvetra.miraimind.event

data class MemoEvent(
    val timeStamp: String,
    val goto: String
)
