/*
 * Non-data class holding userId plus five Int fields, compared by reference rather than by value.
 */
package com.talvetra.miraimind.event

class GetUserChatPrivilegeEvent(
    val userId: String,
    val reTalkCount: Int,
    val reTalkPrice: Int,
    val fastForwardCount: Int,
    val fastForwardPrice: Int,
    val timestamp: Int
)
