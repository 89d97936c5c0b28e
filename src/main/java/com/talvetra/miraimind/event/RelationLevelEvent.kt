/*
 * Pairs an Int type with a botId; two events are equal when both fields match.
 */
package com.talvetra.miraimind.event

data class RelationLevelEvent(
    val type: Int,
    val botId: String
)
