/*
 * Pairs an integer inputBoxAllow value with a goto string; as a data class, instances with equal
 * fields compare equal.
 */
package com.talvetra.miraimind.event

data class ChatInputStatusEvent(
    val inputBoxAllow: Int,
    val goto: String,
)
