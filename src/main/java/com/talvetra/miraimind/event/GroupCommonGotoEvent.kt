/*
 * Data class pairing a goto string with a groupId, both required.
 */
package com.talvetra.miraimind.event

data class GroupCommonGotoEvent(
    val goto: String,
    val groupId: String,
)
